// Stand-in for FML 1.7.10's FMLCommonHandler: only what B3M calls; not the game.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler
{
    private static FMLCommonHandler instance = new FMLCommonHandler();
    private final EventBus eventBus = new EventBus();

    public static FMLCommonHandler instance()
    {
        return instance;
    }

    // The runner starts each game with a fresh handler and bus.
    public static void reset()
    {
        instance = new FMLCommonHandler();
    }

    public EventBus bus()
    {
        return eventBus;
    }

    // The runner plays the client, with its integrated server.
    public Side getSide()
    {
        return Side.CLIENT;
    }

    public Side getEffectiveSide()
    {
        return Thread.currentThread().getName().equals("Server thread") ? Side.SERVER : Side.CLIENT;
    }

    public MinecraftServer getMinecraftServerInstance()
    {
        return MinecraftServer.func_71276_C();
    }
}
