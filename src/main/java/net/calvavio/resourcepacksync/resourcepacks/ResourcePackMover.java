package net.calvavio.resourcepacksync.resourcepacks;

import java.io.File;
import java.io.IOException;
import java.nio.file.StandardCopyOption;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;
import net.calvavio.resourcepacksync.ResourcePackSync;

public class ResourcePackMover {

    /**
     * Moves each resource pack into config/paxi/resourcepacks. A failure on one file is logged and
     * the loop carries on.
     */
    public static void move(List<File> resourcePacks) {
        File gameDir = FMLPaths.GAMEDIR.get().toFile();
        File resourcepacksFolder = new File(gameDir, "config/paxi/resourcepacks");
        resourcepacksFolder.mkdirs();

        for (File resourcePack : resourcePacks) {
            File destination = new File(resourcepacksFolder, resourcePack.getName());

            // A same-named destination wins: the source stays in resourcepacks.
            if (destination.exists()) {
                ResourcePackSync.LOGGER.info("Resourcepack already synced: {}", resourcePack.getName());
                continue;
            }

            try {
                java.nio.file.Files.copy(
                    resourcePack.toPath(),
                    destination.toPath(),
                    StandardCopyOption.REPLACE_EXISTING
                );

                // Runs only after the copy returns, so a failed copy never loses the source.
                java.nio.file.Files.delete(resourcePack.toPath());
            } catch (IOException e) {
                ResourcePackSync.LOGGER.error("Failed to move resource pack: {}", resourcePack.getName(), e);
            }
        }
    }
}
