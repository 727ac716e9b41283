/*
 * Runs once when the mod is constructed. It registers an empty common config, scans the game's
 * resourcepacks folder, moves detected datapacks and resource packs into their config subfolders,
 * and only logs hybrid packs. The scan must finish before either mover runs, because both movers
 * consume lists from the returned ScanResult.
 */
package net.calvavio.resourcepacksync;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.calvavio.resourcepacksync.config.ModConfig;
import net.calvavio.resourcepacksync.datapacks.DatapackMover;
import net.calvavio.resourcepacksync.resourcepacks.ResourcePackMover;
import net.calvavio.resourcepacksync.scanner.PackScanner;
import net.calvavio.resourcepacksync.scanner.ScanResult;

import org.slf4j.Logger;

@Mod(ResourcePackSync.MOD_ID)
public class ResourcePackSync {
    public static final String MOD_ID = "resourcepacksync";
    /**
     * Shared logger, also used by the scanner and by both movers.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    public ResourcePackSync(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Resource Pack Sync starting...");
        modContainer.registerConfig(net.neoforged.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);

        // This runs in the constructor, so the files are moved before the server-starting or
        // client-setup events fire.
        ScanResult result = PackScanner.scan();
        DatapackMover.move(result.dataPacks());
        ResourcePackMover.move(result.resourcePacks());

        // Hybrid packs are not moved, only reported
        result.hybridPacks().forEach(f -> 
            LOGGER.warn("Hybrid pack detected: {}", f.getName())
        );

        // Registering this instance is what lets onServerStarting receive events from the game
        // bus.
        NeoForge.EVENT_BUS.register(this);
        // The counts come straight from the scan lists. Packs that were skipped as already synced,
        // or that failed to move, are still counted.
        LOGGER.info("Found {} resource packs, {} datapacks, {} hybrid packs", 
        result.resourcePacks().size(), 
        result.dataPacks().size(),
        result.hybridPacks().size());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Does nothing yet
    }

    @EventBusSubscriber(modid = ResourcePackSync.MOD_ID, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Does nothing yet
        }
    }
}
