// Stand-in for Minecraft 1.7.10's BiomeGenBase: only what B3M calls; not the game.
package net.minecraft.world.biome;

public class BiomeGenBase
{
    public String field_76791_y = "Plains";
}
