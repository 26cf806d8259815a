// Stand-in for Forge 1.7.10's WorldEvent: only what B3M calls; not the game.
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.world.World;

/**
 * Only Load and Unload exist here, while Forge's WorldEvent also has Save and spawn subclasses.
 */
public class WorldEvent extends Event
{
    public final World world;

    public WorldEvent(World world)
    {
        this.world = world;
    }

    public static class Load extends WorldEvent
    {
        public Load(World world)
        {
            super(world);
        }
    }

    public static class Unload extends WorldEvent
    {
        public Unload(World world)
        {
            super(world);
        }
    }
}
