// Stand-in for Minecraft 1.7.10's EnumSkyBlock: only what B3M calls; not the game.
package net.minecraft.world;

public enum EnumSkyBlock
{
    Sky, Block
}
