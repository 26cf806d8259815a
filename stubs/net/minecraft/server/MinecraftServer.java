// Stand-in for Minecraft 1.7.10's MinecraftServer: only what B3M calls; not the game.
package net.minecraft.server;

import net.minecraft.command.ServerCommandManager;
import net.minecraft.world.WorldServer;

public abstract class MinecraftServer
{
    private static MinecraftServer server;
    /**
     * Starts as an empty array here; the game fills it when worlds load.
     */
    public WorldServer[] field_71305_c = new WorldServer[0];
    private final ServerCommandManager commandManager = new ServerCommandManager();

    public MinecraftServer()
    {
        server = this;
    }

    public static MinecraftServer func_71276_C()
    {
        return server;
    }

    public ServerCommandManager func_71187_D()
    {
        return commandManager;
    }
}
