// Stand-in for Minecraft 1.7.10's IntegratedServer: only what B3M calls; not the game.
package net.minecraft.server.integrated;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer
{
}
