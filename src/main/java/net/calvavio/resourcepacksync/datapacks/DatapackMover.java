/*
 * Moves each datapack found by the scanner from resourcepacks into a datapacks folder under
 * config. Packs whose name already exists there are skipped, and a failed move is logged without
 * stopping the rest.
 */
package net.calvavio.resourcepacksync.datapacks;

import java.io.File;
import java.io.IOException;
import java.nio.file.StandardCopyOption;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;
import net.calvavio.resourcepacksync.ResourcePackSync;

public class DatapackMover {

    public static void move(List<File> datapacks) {
        File gameDir = FMLPaths.GAMEDIR.get().toFile();
        File datapacksFolder = new File(gameDir, "config/paxi/datapacks");
        // The return value is ignored. If the folder cannot be created, each move below throws an
        // IOException and is logged.
        datapacksFolder.mkdirs();

        for (File datapack : datapacks) {
            File destination = new File(datapacksFolder, datapack.getName());

            // Matching is by file name only. An existing destination wins, and the source stays in
            // resourcepacks.
            if (destination.exists()) {
                ResourcePackSync.LOGGER.info("Datapack already synced: {}", datapack.getName());
                continue;
            }

            // A move that fails leaves the source in place.
            try {
                java.nio.file.Files.move(
                    datapack.toPath(),
                    destination.toPath(),
                    StandardCopyOption.REPLACE_EXISTING
                );
            } catch (IOException e) {
                ResourcePackSync.LOGGER.error("Failed to move datapack: {}", datapack.getName(), e);
            }
        }
    }
}
