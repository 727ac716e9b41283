/*
 * Exercises how the mod sorts the game's resourcepacks folder at startup, using a fresh temporary
 * game directory for each test. Each test fills resourcepacks with archives, folders and plain
 * files through zip and write. It then constructs the mod through load and checks which entries
 * were moved to config/paxi/datapacks or config/paxi/resourcepacks and which stayed where they
 * were.
 */
package net.calvavio.resourcepacksync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.calvavio.resourcepacksync.config.ModConfig;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;

class ResourcePackSyncTest {
    /**
     * JUnit supplies a new empty directory for each test, but GAMEDIR is a shared enum constant,
     * so load has to set it again every time.
     */
    @TempDir
    Path game;

    /** Loads the mod on the game directory, as the game does. */
    private ModContainer load() {
        // The assertions run straight after load, so sorting is expected during construction; the
        // directory must be set before the mod is created.
        FMLPaths.GAMEDIR.set(game);
        ModContainer container = new ModContainer();
        new ResourcePackSync(BusBuilder.builder().build(), container);
        return container;
    }

    /**
     * All entries are written empty, because only entry names are checked.
     */
    private Path zip(String name, String... entries) throws IOException {
        Path file = game.resolve("resourcepacks").resolve(name);
        Files.createDirectories(file.getParent());
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.closeEntry();
            }
        }
        return file;
    }

    private Path write(String path, String text) throws IOException {
        Path file = game.resolve(path);
        Files.createDirectories(file.getParent());
        // Files.writeString returns the file it wrote, so callers get the path back.
        return Files.writeString(file, text);
    }

    @Test
    void sortsPacksIntoPaxiFolders() throws IOException {
        zip("Data.zip", "pack.mcmeta", "data/x/f.json");
        zip("Res.zip", "assets/x/a.png");
        // An archive holding both assets and data is expected to stay in place, as checked further
        // down.
        zip("Hybrid.zip", "assets/x/a.png", "data/x/f.json");
        // A file that is not a pack must be left untouched.
        write("resourcepacks/notes.txt", "hi");
        write("resourcepacks/DP/data/x/f.json", "{}");
        write("resourcepacks/FolderPack/assets/x/a.txt", "a");

        ModContainer container = load();

        assertTrue(Files.isRegularFile(game.resolve("config/paxi/datapacks/Data.zip")));
        assertTrue(Files.isRegularFile(game.resolve("config/paxi/resourcepacks/Res.zip")));
        assertFalse(Files.exists(game.resolve("resourcepacks/Data.zip")));
        assertFalse(Files.exists(game.resolve("resourcepacks/Res.zip")));
        assertEquals("{}", Files.readString(game.resolve("config/paxi/datapacks/DP/data/x/f.json")));
        assertEquals("a", Files.readString(game.resolve("config/paxi/resourcepacks/FolderPack/assets/x/a.txt")));
        assertFalse(Files.exists(game.resolve("resourcepacks/DP")));
        assertFalse(Files.exists(game.resolve("resourcepacks/FolderPack")));
        assertTrue(Files.exists(game.resolve("resourcepacks/Hybrid.zip")));
        assertEquals("hi", Files.readString(game.resolve("resourcepacks/notes.txt")));
        // The mod must register its own spec as the COMMON config on the container it was given.
        assertSame(ModConfig.SPEC, container.configs.get(net.neoforged.fml.config.ModConfig.Type.COMMON));
    }

    @Test
    void rulesDecideWhatMoves() throws IOException {
        zip("Taken.zip", "data/x/f.json");
        // The destination is already taken, so the source must stay and the old file must not be
        // overwritten.
        write("config/paxi/datapacks/Taken.zip", "old");
        // Folders whose names start with a dot are expected to be skipped.
        write("resourcepacks/.hidden/data/x/f.json", "{}");
        // Assets nested under a top folder inside the archive are not recognised, so the archive
        // stays.
        zip("Wrapped.zip", "Wrapped/assets/x/a.png");
        // An unreadable archive is left in place, and loading must not fail.
        write("resourcepacks/Broken.zip", "not a zip");
        write("resourcepacks/Pack/assets/x/a.txt", "a");
        // A plain file named data does not count as data, so Pack still goes to resourcepacks.
        write("resourcepacks/Pack/data", "a plain file");

        load();

        assertTrue(Files.exists(game.resolve("resourcepacks/Taken.zip")));
        assertEquals("old", Files.readString(game.resolve("config/paxi/datapacks/Taken.zip")));
        assertTrue(Files.exists(game.resolve("resourcepacks/.hidden/data/x/f.json")));
        assertTrue(Files.exists(game.resolve("resourcepacks/Wrapped.zip")));
        assertTrue(Files.exists(game.resolve("resourcepacks/Broken.zip")));
        assertFalse(Files.exists(game.resolve("config/paxi/datapacks/.hidden")));
        assertFalse(Files.exists(game.resolve("config/paxi/resourcepacks/Wrapped.zip")));
        assertTrue(Files.exists(game.resolve("config/paxi/resourcepacks/Pack/assets/x/a.txt")));
    }

    @Test
    void withoutResourcepacksFolderMovesNothing() {
        load();

        // File.list returns null for a missing directory, so these lines also require both paxi
        // folders to exist after load.
        assertEquals(0, game.resolve("config/paxi/datapacks").toFile().list().length);
        assertEquals(0, game.resolve("config/paxi/resourcepacks").toFile().list().length);
    }
}
