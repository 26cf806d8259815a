// Stand-in for Minecraft 1.7.10's Chunk: only what B3M calls; not the game.
package net.minecraft.world.chunk;

import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManager;

// A superflat overworld chunk in open daylight: blocks only in the lowest 16-high segment,
// plains, sky light 15, no block light.
public class Chunk
{
    public int func_76625_h()
    {
        return 0;
    }

    public BiomeGenBase func_76591_a(int x, int z, WorldChunkManager manager)
    {
        return new BiomeGenBase();
    }

    public int func_76614_a(EnumSkyBlock type, int x, int y, int z)
    {
        return type == EnumSkyBlock.Sky ? 15 : 0;
    }

    /**
     * The position is ignored here, so every block gets full sky light less the subtraction.
     */
    public int func_76629_c(int x, int y, int z, int skylightSubtracted)
    {
        return 15 - skylightSubtracted;
    }
}
