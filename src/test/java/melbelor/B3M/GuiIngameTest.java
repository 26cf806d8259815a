/*
 * Checks what the mod draws each frame. The hud line prints every string drawn, so each test looks
 * in that text for the clock, the day, the date and its language, and for the F3 lines the mod
 * adds or rewrites.
 */
package melbelor.B3M;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The on-screen clock and date, and the F3 lines, as the runner draws a frame.
 */
public class GuiIngameTest extends Game
{
    @Test
    public void drawsTheClockAndTheDate() throws Exception
    {
        String out = run("/B3M set date 21 6", "/B3M set time 12 30", "hud");
        // §f and §r are formatting codes; day 172 is 21 June, which is 151 days to the end of May
        // plus 21.
        assertTrue(out.contains("Time \u00A7f12:30 \u00A7r- Day\u00A7f 172"));
        assertTrue(out.contains("21 June 0001"));
        out = run("/B3M ShowTimeLabel no", "/B3M ShowDayOfYear yes", "/B3M SeasonLength 30", "hud");
        // This is the same world time with 30-day seasons; the numbers fit a 120-day year, since
        // day 172 less 120 is day 52 of year 0002.
        assertTrue(out.contains("\u00A7f12:30 \u00A7r- Day\u00A7f 52"));
        assertTrue(out.contains("21 February 0002"));
        out = run("/B3M ShowClock no", "hud");
        assertFalse(out.contains("12:30"));
    }

    @Test
    public void drawsRussianLabelsAndMonths() throws Exception
    {
        start("ru_RU");
        String out = run("/B3M set date 21 6", "hud");
        assertTrue(out.contains("Время \u00A7f6:00 \u00A7r- День\u00A7f 172"));
        assertTrue(out.contains("21 июня 0001"));
    }

    @Test
    public void addsAndRewritesTheDebugLines() throws Exception
    {
        String out = run("f3", "/B3M F3Mode 2", "hud");
        assertTrue(out.contains("Seed: "));
        assertTrue(out.contains("Time: 06:00 (0) Day: 1"));
        assertTrue(out.contains("Multiplier: 1 (1.0)"));
        assertTrue(out.contains("0.00, SunHeading: 90.00"));
        assertTrue(out.contains("B3M 1.7.9-21"));
        assertTrue(out.contains("f: 0 (SOUTH) / 180.00 // p: -0.00"));
        assertTrue(out.contains("lc: 15 b: Plains bl: 0 sl: 15 rl: 10"));
        // While the F3 screen is on, the clock with its Time label is not drawn.
        assertFalse(out.contains("Time \u00A7f"));
        String summer = run("/B3M Latitude 50", "/B3M VariableSunDeclination yes", "/B3M set date 21 6", "hud");
        String winter = run("/B3M set date 21 12", "hud");
        // At latitude 50 with a varying declination, the solstices give about ±23 degrees, which
        // puts the 6:00 sun above the horizon in June and below it in December.
        assertTrue(summer.contains("SunDeclination: 23.") && winter.contains("SunDeclination: -23."));
        assertTrue(summer.contains("SunHeightAngle: 1") && winter.contains("SunHeightAngle: -1"));
        out = run("/B3M F3Mode 0", "hud");
        assertFalse(out.contains("Multiplier: "));
    }
}
