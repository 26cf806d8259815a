// Stand-in for Minecraft 1.7.10's WorldChunkManager: only what B3M calls; not the game.
package net.minecraft.world.biome;

public class WorldChunkManager
{
}
