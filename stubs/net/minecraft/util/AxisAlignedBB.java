// Stand-in for Minecraft 1.7.10's AxisAlignedBB: only what B3M calls; not the game.
package net.minecraft.util;

public class AxisAlignedBB
{
    public double field_72338_b;
}
