/*
 * Drives the /B3M command through Game's run, which takes command lines and returns text the
 * assertions search by substring or by count. Settings changed by one run stay in force for later
 * runs in the same test, so each test chains a change and then a reading. The expected messages
 * pin down the command's ranges, rounding and reset words, which match the clamps in
 * Settings.read.
 */
package melbelor.B3M;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The /B3M command as an operator runs it in the runner.
 */
public class CommandB3MTest extends Game
{
    private static int count(String text, String part)
    {
        // The -1 limit keeps trailing empty parts, so n matches always give n + 1 parts; quote
        // makes "[B3M]" match literally instead of as a regex class.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void reportsTheTimeModeUnderEachName() throws Exception
    {
        // Each of the three names prints the status once, so three matches.
        assertEquals(3, count(run("/B3M", "/b3m", "/ts"), "[B3M] Time multiplier is 1"));
    }

    @Test
    public void disabledModRefusesChangesAndIgnoresOtherWords() throws Exception
    {
        // Six commands follow the first off; the assertions need exactly four refusals and no
        // Latitude reading among them.
        String out = run("/B3M off", "/B3M off", "/B3M set Latitude 5", "/B3M system", "/B3M 5", "/B3M", "/B3M Latitude");
        assertEquals(1, count(out, "Mod is now disabled"));
        assertEquals(4, count(out, "Cannot use command while mod is disabled"));
        assertFalse(out.contains("Latitude is"));
        // The settings list reports the disabled mod instead of the values.
        assertTrue(run("/B3M settings 1").contains("[B3M] Mod is disabled"));
        out = run("/B3M on", "/B3M Latitude");
        assertTrue(out.contains("Mod is now enabled"));
        assertTrue(out.contains("[B3M] Latitude is 0.0"));
    }

    @Test
    public void listsTheSettings() throws Exception
    {
        String all = run("/B3M settings");
        assertTrue(all.contains("[B3M] Time multiplier is 1"));
        assertTrue(all.contains("[B3M] Sun Tilt is 0.0"));
        assertTrue(all.contains("[B3M] Darker Nights is disabled"));
        // With variable declination on, the first page shows the longitude offset but neither Sun
        // Tilt nor Sun Size, which the second page shows.
        String first = run("/B3M VariableSunDeclination yes", "/B3M settings 1");
        assertTrue(first.contains("[B3M] Longitude Offset is 0.0"));
        assertFalse(first.contains("Sun Tilt"));
        assertFalse(first.contains("Sun Size"));
        String second = run("/B3M settings 2");
        assertTrue(second.contains("[B3M] Sun Size is 10.0"));
        assertFalse(second.contains("Latitude"));
    }

    @Test
    public void readsOneSettingWithTheValueInForce() throws Exception
    {
        // The bracketed value is the blend in force: at 12:00 the sun is high and atNight gives
        // 1.0, at 0:00 it is far below and gives the full 0.75.
        String out = run("/B3M Latitude", "/B3M SyncInterval", "/B3M Thunder", "/B3M set time 12 0", "/B3M SkyColorMod", "/B3M set time 0 0", "/B3M SkyColorMod");
        assertTrue(out.contains("[B3M] Latitude is 0.0"));
        assertTrue(out.contains("[B3M] System time sync interval is 1 seconds"));
        assertTrue(out.contains("[B3M] Thunder settings are 3600, 15600, 12000, 180000"));
        assertTrue(out.contains("[B3M] SkyColorMod is 0.75 (1.0)"));
        assertTrue(out.contains("[B3M] SkyColorMod is 0.75 (0.75)"));
    }

    @Test
    public void changesOneSettingWithinItsRange() throws Exception
    {
        // SunSize 99 is clamped to 40 and "big" keeps 40, so that line appears twice; "maybe"
        // leaves DaylightSaving enabled; 30.1 and 30.2 round to quarter days; the lightmap shows
        // L/R.
        String out = run("/B3M set Latitude 50", "/B3M SunSize 99", "/B3M SunSize big", "/B3M set MoonSize 12", "/B3M MoonSize reset",
            "/B3M DaylightSaving YES", "/B3M DaylightSaving maybe", "/B3M SeasonLength 30.1", "/B3M SeasonLength 30.2", "/B3M UpdateLightmap1 0.25");
        assertTrue(out.contains("[B3M] Latitude is now 50.0"));
        assertEquals(2, count(out, "[B3M] Sun Size is now 40.0"));
        assertTrue(out.contains("[B3M] Moon Size is now 12.0"));
        assertTrue(out.contains("[B3M] Moon Size is now 10.0"));
        assertEquals(2, count(out, "[B3M] Daylight Saving is now enabled"));
        assertTrue(out.contains("[B3M] Season Length is now 30.0"));
        assertTrue(out.contains("[B3M] Season Length is now 30.25"));
        assertTrue(out.contains("[B3M] Lightmap 1 is now 0.75/0.25"));
    }

    @Test
    public void setsAndShowsTheDateAndTime() throws Exception
    {
        // 4110500 is 171 days of 24000 ticks plus 6500, since 12:30 is 6.5 hours of 1000 ticks
        // after tick 0's 6:00; a third number sets the year.
        String out = run("/B3M set date 21 6", "/B3M set time 12 30", "/B3M date", "/B3M time", "/B3M set date 1 2 3");
        assertTrue(out.contains("[B3M] Date set to 21-6-0001"));
        assertTrue(out.contains("[B3M] Time set to 12:30"));
        assertTrue(out.contains("[B3M] Current date is 21-6-0001 (4110500)"));
        assertTrue(out.contains("[B3M] Current time is 12:30 (4110500)"));
        assertTrue(out.contains("[B3M] Date set to 1-2-0003"));
        // Day 32 is refused as too big and x as not a number; "date" and "time" with arguments
        // also set them.
        out = run("/B3M set date 32 1", "/B3M set time x 0", "/B3M date 5 3", "/B3M time 7 15");
        assertTrue(out.contains("[B3M] Date set to 5-3-0003"));
        assertTrue(out.contains("[B3M] Time set to 7:15"));
        assertTrue(out.contains("too big"));
        assertTrue(out.contains("'x' is not a valid number"));
    }

    @Test
    public void dateAndTimeKeepTheShownDayAfterMidnight() throws Exception
    {
        // 2:00 lies before 6:00, the start of a world day's ticks, yet date and time keep
        // reporting and setting the day that was shown.
        String out = run("/B3M set date 21 6", "/B3M set time 2 0", "/B3M set time 12 30", "/B3M date", "/B3M set time 2 0", "/B3M set date 22 6", "/B3M time");
        assertTrue(out.contains("[B3M] Current date is 21-6-0001"));
        assertTrue(out.contains("[B3M] Date set to 22-6-0001"));
        assertTrue(out.contains("[B3M] Current time is 2:00"));
    }

    @Test
    public void setsTheWeatherRanges() throws Exception
    {
        // The command turns abc into 0, unlike Settings.setRange, which would take the default,
        // and clamps 400000 to 360000; reset restores the default range.
        String out = run("/B3M set Thunder 1 2 abc 400000", "/B3M Rain 5 6 7 8", "/B3M Rain reset");
        assertTrue(out.contains("[B3M] Thunder settings are now 1, 2, 0, 360000"));
        assertTrue(out.contains("[B3M] Rain settings are now 5, 6, 7, 8"));
        assertTrue(out.contains("[B3M] Rain settings are now 12000, 24000, 12000, 180000"));
    }

    @Test
    public void completesTheFirstWord() throws Exception
    {
        // Only words starting with "se" in any case are offered: settings and SeasonLength, but
        // not system.
        String out = run("tab /B3M se");
        assertTrue(out.contains("settings"));
        assertTrue(out.contains("SeasonLength"));
        assertFalse(out.contains("system"));
    }
}
