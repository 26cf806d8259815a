// Stand-in for Minecraft 1.7.10's WorldClient: only what B3M calls; not the game.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.storage.WorldInfo;

// The client's world: its storage loads and saves nothing.
public class WorldClient extends World
{
    public WorldClient(WorldInfo info)
    {
        super(info, null);
    }
}
