/*
 * Classifies each entry in the game directory's resourcepacks folder by whether it has top-level
 * assets and data folders, for both directories and .zip files. scan walks the sorted listing,
 * skips hidden files and Thumbs.db, gets a PackType from detect, and files the entry into one of
 * three lists. Unknown entries are only logged. Nothing here moves files; the returned lists drive
 * the movers.
 */
package net.calvavio.resourcepacksync.scanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;
import net.calvavio.resourcepacksync.ResourcePackSync;

public class PackScanner {

    public static ScanResult scan() {
        File gameDir = FMLPaths.GAMEDIR.get().toFile();
        File resourcepacksFolder = new File(gameDir, "resourcepacks");
        File[] files = resourcepacksFolder.listFiles();

        List<File> resourcePacks = new ArrayList<>();
        List<File> dataPacks = new ArrayList<>();
        List<File> hybridPacks = new ArrayList<>();

        // listFiles returns null when the folder is missing or cannot be read. Empty lists are
        // returned here, so callers move nothing.
        if (files == null) {
            ResourcePackSync.LOGGER.error("Could not scan resourcepacks folder!");
            return new ScanResult(resourcePacks, dataPacks, hybridPacks);
        }

        // Sort for consistent output
        Arrays.sort(files);

        for (File file : files) {
            String name = file.getName();

            // Skip hidden files and thumbnails
            if (name.startsWith(".") || name.equalsIgnoreCase("Thumbs.db")) continue;

            PackType type = detect(file);

            switch(type) {
                case RESOURCE -> { resourcePacks.add(file); ResourcePackSync.LOGGER.info("Resource pack detected: {}", name); }
                case DATAPACK -> { dataPacks.add(file); ResourcePackSync.LOGGER.info("Datapack detected: {}", name); }
                case BOTH -> { hybridPacks.add(file); ResourcePackSync.LOGGER.warn("Hybrid pack detected: {}", name); }
                case UNKNOWN -> ResourcePackSync.LOGGER.warn("Unknown pack type: {}", name);
            }
        }

        // Hybrid packs are left out of this summary line.
        ResourcePackSync.LOGGER.info("Found {} resource packs and {} datapacks", resourcePacks.size(), dataPacks.size());
        return new ScanResult(resourcePacks, dataPacks, hybridPacks);
    }

    /**
     * Anything that is neither a directory nor a name ending in lowercase ".zip" is UNKNOWN. For
     * example, "Pack.ZIP" or a .jar file falls into this case.
     */
    private static PackType detect(File file) {
        if (file.isDirectory()) {
            return detectFolder(file);
        } else if (file.getName().endsWith(".zip")) {
            return detectZip(file);
        }
        return PackType.UNKNOWN;
    }

    /**
     * Only direct subdirectories count. A plain file named "assets" does not mark the pack.
     */
    private static PackType detectFolder(File file) {
        boolean hasAssets = new File(file, "assets").isDirectory();
        boolean hasData = new File(file, "data").isDirectory();

        if (hasAssets && hasData) return PackType.BOTH;
        if (hasAssets) return PackType.RESOURCE;
        if (hasData) return PackType.DATAPACK;
        return PackType.UNKNOWN;
    }

    private static PackType detectZip(File file) {
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
            boolean hasAssets = false;
            boolean hasData = false;

            java.util.Enumeration<? extends java.util.zip.ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String path = entries.nextElement().getName();

                // The prefixes must sit at the archive root. A zip that wraps everything in one
                // folder, such as "MyPack/assets/...", yields UNKNOWN.
                if (path.startsWith("assets/")) hasAssets = true;
                if (path.startsWith("data/")) hasData = true;

                // Short-circuit once we know both
                if (hasAssets && hasData) return PackType.BOTH;
            }

            if (hasAssets) return PackType.RESOURCE;
            if (hasData) return PackType.DATAPACK;

        } catch (Exception e) {
            // Any exception, such as a corrupt or unreadable archive, is logged, and the entry
            // falls through to UNKNOWN.
            ResourcePackSync.LOGGER.error("Failed to inspect {}", file.getName(), e);
        }
        return PackType.UNKNOWN;
    }
}
