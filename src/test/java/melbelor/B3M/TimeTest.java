/*
 * Checks, through commands and ticks, how the multiplier sets the world's pace. It also checks how
 * syncing with the computer's clock shows real time and then gives back the world time kept from
 * before.
 */
package melbelor.B3M;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * The time multiplier and the sync with the computer's clock, through the command and ticks.
 */
public class TimeTest extends Game
{
    @Test
    public void multiplierSetsHowFastTheTimeRuns() throws Exception
    {
        assertTrue(run("/B3M 4", "tick 100").contains("[B3M] Time multiplier is now 4"));
        assertEquals(400L, time());
        run("/B3M -4", "tick 100");
        // A negative multiplier runs one tick in four: 100 ticks add 25, and at -3 below, 30 ticks
        // add 10.
        assertEquals(425L, time());
        run("/B3M -3", "tick 30");
        assertEquals(435L, time());
        run("/B3M 0", "tick 100");
        assertEquals(435L, time());
        // 73 is refused, so the multiplier stays at the 0 set before it.
        assertTrue(run("/B3M 73", "/B3M").contains("too big"));
        assertEquals(0, B3M_Core.getTimeMultiplier());
        // off runs time at the normal pace, one world tick per tick.
        run("/B3M off", "tick 10");
        assertEquals(445L, time());
    }

    @Test
    public void systemSyncShowsTheClockAndGivesTheWorldTimeBack() throws Exception
    {
        run("/B3M set time 12 0");
        // The clock is read before and after the run, so a minute that turns over during the run
        // still matches.
        String before = new SimpleDateFormat("H:mm").format(new Date());
        String out = run("/B3M system", "tick 100", "/B3M time", "/B3M date", "/B3M", "/B3M set date 1 1");
        String after = new SimpleDateFormat("H:mm").format(new Date());
        assertTrue(out.contains("[B3M] Game time is now synced with system time"));
        assertTrue(out.contains("[B3M] Current time is " + before) || out.contains("[B3M] Current time is " + after));
        assertTrue(out.contains("[B3M] Current date is " + new SimpleDateFormat("d-M-2000").format(new Date())));
        assertTrue(out.contains("[B3M] Game time is synced with system time"));
        assertTrue(out.contains("Cannot use 'B3M set date' command while synced to system time"));
        out = run("/B3M system");
        assertTrue(out.contains("[B3M] Game time is no longer synced with system time"));
        // The 100 synced ticks are dropped, and the world is back at 12:00, tick 6000.
        assertEquals(6000L, time());
        run("/B3M system", "/B3M 2");
        // Setting a multiplier while synced also ends the sync and keeps tick 6000.
        assertEquals(6000L, time());
        assertTrue(run("/B3M").contains("[B3M] Time multiplier is 2"));
    }
}
