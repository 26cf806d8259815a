// Stand-in for FML 1.7.10's TickEvent: only what B3M calls; not the game.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

/**
 * FML's TickEvent also has type and side fields.
 */
public class TickEvent extends Event
{
    public final Phase phase;

    public TickEvent(Phase phase)
    {
        this.phase = phase;
    }

    public static class ServerTickEvent extends TickEvent
    {
        public ServerTickEvent(Phase phase)
        {
            super(phase);
        }
    }

    public enum Phase
    {
        START, END
    }
}
