/*
 * Moves each resource pack found by the scanner into a resourcepacks folder under config. Any pack
 * whose name already exists there is left untouched in the source folder. Each failure is logged
 * per pack, so one bad file does not stop the others.
 */
package net.calvavio.resourcepacksync.resourcepacks;

import java.io.File;
import java.io.IOException;
import java.nio.file.StandardCopyOption;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;
import net.calvavio.resourcepacksync.ResourcePackSync;

public class ResourcePackMover {

    public static void move(List<File> resourcePacks) {
        File gameDir = FMLPaths.GAMEDIR.get().toFile();
        File resourcepacksFolder = new File(gameDir, "config/paxi/resourcepacks");
        // The result is ignored. A missing folder surfaces later as a logged IOException on each
        // move.
        resourcepacksFolder.mkdirs();

        for (File resourcePack : resourcePacks) {
            File destination = new File(resourcepacksFolder, resourcePack.getName());

            // If "Foo.zip" is already in the target folder, the incoming "Foo.zip" is logged as
            // synced and left where it is.
            if (destination.exists()) {
                ResourcePackSync.LOGGER.info("Resourcepack already synced: {}", resourcePack.getName());
                continue;
            }

            // A move that fails leaves the source in place.
            try {
                java.nio.file.Files.move(
                    resourcePack.toPath(),
                    destination.toPath(),
                    StandardCopyOption.REPLACE_EXISTING
                );
            } catch (IOException e) {
                ResourcePackSync.LOGGER.error("Failed to move resource pack: {}", resourcePack.getName(), e);
            }
        }
    }
}
