// Example: the part of the game that starts the mod, and no more.
// Usage: ExampleGame [game directory]; the working directory when none is given.
package net.neoforged.fml;

import java.nio.file.Path;

import net.calvavio.resourcepacksync.ResourcePackSync;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

public class ExampleGame {
    public static void main(String[] args) {
        FMLPaths.GAMEDIR.set(Path.of(args.length > 0 ? args[0] : "").toAbsolutePath());
        IEventBus modBus = BusBuilder.builder().build();
        new ResourcePackSync(modBus, new ModContainer());
        modBus.register(ResourcePackSync.ClientModEvents.class);
        modBus.post(new FMLClientSetupEvent());
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }
}
