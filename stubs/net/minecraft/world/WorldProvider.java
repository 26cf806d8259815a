// Stand-in for Minecraft 1.7.10's WorldProvider: only what B3M calls; not the game.
package net.minecraft.world;

public class WorldProvider
{
    // The dimension id: 0 is the overworld.
    public int field_76574_g;
}
