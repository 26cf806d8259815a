// Stand-in for Minecraft 1.7.10's EntityClientPlayerMP: only what B3M calls; not the game.
package net.minecraft.client.entity;

import net.minecraft.util.AxisAlignedBB;

// The game keeps these on Entity, far up this class's parents.
public class EntityClientPlayerMP
{
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public float field_70125_A;
    public final AxisAlignedBB field_70121_D = new AxisAlignedBB();
}
