// Stand-in for Forge 1.7.10's MinecraftForge: only what B3M calls; not the game.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

/**
 * Holds only the main bus, while Forge also keeps terrain and ore buses.
 */
public class MinecraftForge
{
    // Not final: the runner gives each game a fresh bus.
    public static EventBus EVENT_BUS = new EventBus();
}
