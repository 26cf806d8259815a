/*
 * Checks what the mod keeps between games. Settings are read from config/B3M.cfg at start and
 * written back when the world closes. Settings saved with the world win over the file on the next
 * start. A start date or dawn is given only to a new world. Every restart reads the same temporary
 * folder.
 */
package melbelor.B3M;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The mod's start, the config file and the settings kept with the world, across game restarts.
 */
public class WorldTest extends Game
{
    private File config()
    {
        return new File(dir(), "config/B3M.cfg");
    }

    private void writeConfig(String lines) throws Exception
    {
        // The config folder is made if it is missing, and the whole file is replaced each time.
        config().getParentFile().mkdirs();

        try (FileWriter out = new FileWriter(config()))
        {
            out.write(lines);
        }
    }

    @Test
    public void modLoadsFromItsStart() throws Exception
    {
        writeConfig("Latitude=12\nTimeMultiplier=2\n");
        String out = run("/B3M Latitude", "tick 20", "hud");
        assertTrue(out.contains("[B3M] Latitude is 12.0"));
        // Multiplier 2 from the file makes 20 ticks into 40. At 1000 ticks an hour that is 2.4
        // minutes past 6:00, drawn as 6:02.
        assertEquals(40L, time());
        assertTrue(out.contains("Time \u00A7f6:02"));
        assertTrue(B3M_Core.getWorld() != null && B3M_Core.worldData != null);
    }

    @Test
    public void configIsSavedWhenTheWorldClosesAndReadAtTheNextStart() throws Exception
    {
        run("/B3M Latitude 33", "/B3M set Thunder 1 2 3 4");
        // Closing the world writes the config file.
        stop();
        String saved = new String(Files.readAllBytes(config().toPath()), "ISO-8859-1");
        assertTrue(saved.contains("Latitude=33.0"));
        assertTrue(saved.contains("Thunder=1,2,3,4"));
        // The fields are spoiled first, so the load can be seen setting them from the file.
        B3M_Core.latitude = 0.0F;
        B3M_Core.thunderDurationRange[0] = 9;
        Settings.loadConfig();
        assertEquals(33.0F, B3M_Core.latitude, 0.0F);
        assertEquals(1, B3M_Core.thunderDurationRange[0]);
        // Bad values: latitude 500 is cut to 90, the word big leaves the size at 10.0, 30.1
        // becomes 30.0, and the short Thunder list gets 12000 and 180000 in its last two places.
        writeConfig(saved.replace("Latitude=33.0", "Latitude=500").replace("SunSize=10.0", "SunSize=big").replace("Thunder=1,2,3,4", "Thunder=5,6") + "SeasonLength=30.1\n");
        Settings.loadConfig();
        assertEquals(90.0F, B3M_Core.latitude, 0.0F);
        assertEquals(10.0F, B3M_Core.sunSize, 0.0F);
        assertEquals(30.0F, B3M_Core.seasonLength, 0.0F);
        assertArrayEquals(new int[] { 5, 6, 12000, 180000 }, B3M_Core.thunderDurationRange);
    }

    @Test
    public void resetBringsBackTheFileButKeepsTheStartYear() throws Exception
    {
        writeConfig("Latitude=10\nStartYear=3\n");
        run("/B3M Latitude 40");
        writeConfig("Latitude=10\nStartYear=7\n");
        // reset reads latitude 10 from the file again, yet the date keeps year 0003 from the first
        // start, not the 7 now in the file.
        String out = run("/B3M reset", "/B3M Latitude", "hud");
        assertTrue(out.contains("[B3M] Settings have been reset"));
        assertTrue(out.contains("[B3M] Latitude is 10.0"));
        assertTrue(out.contains("January 0003"));
    }

    @Test
    public void worldKeepsItsSettingsClampedOnRead() throws Exception
    {
        run("/B3M Latitude 33", "/B3M 5", "tick 10");
        // WorldData writes what B3M_Core holds; only its read keeps the values in range.
        B3M_Core.seasonLength = 30.1F;
        B3M_Core.localOffset = -200.0F;
        stop();
        writeConfig("Latitude=10\nTimeMultiplier=1\n");
        start("en_US");
        // The world kept its time (10 ticks at 5 give 50), and its latitude and multiplier win
        // over the file's 10 and 1.
        assertEquals(50L, time());
        String out = run("/B3M Latitude", "/B3M", "/B3M SeasonLength", "/B3M LocalOffset");
        assertTrue(out.contains("[B3M] Latitude is 33.0"));
        assertTrue(out.contains("[B3M] Time multiplier is 5"));
        assertTrue(out.contains("[B3M] Season Length is 30.0"));
        assertTrue(out.contains("[B3M] Local Offset is -90.0"));
    }

    @Test
    public void savedWorldResumesTheSyncOrGetsItsTimeBack() throws Exception
    {
        run("/B3M set time 12 0", "/B3M system");
        restart();
        assertTrue(run("/B3M").contains("[B3M] Game time is synced with system time"));
        // A world saved with a kept time but no sync gets that time back when it loads.
        B3M_Core.systemTime = "no";
        restart();
        assertEquals(6000L, time());
        assertTrue(run("/B3M").contains("[B3M] Time multiplier is 1"));
    }

    @Test
    public void newWorldStartsAtTheStartDateOnlyOnce() throws Exception
    {
        writeConfig("StartDate=48000\n");
        run("tick 30");
        // StartDate moves the new world to tick 48000 before the 30 ticks run, and the restart
        // below keeps 48030 instead of going back.
        assertEquals(48030L, time());
        restart();
        assertEquals(48030L, time());
    }

    @Test
    public void newWorldStartsAtDawn() throws Exception
    {
        writeConfig("StartDate=48000\nLatitude=50\nVariableSunDeclination=yes\nStartOnDawn=yes\n");
        // Nothing is run: starting the game alone makes the world and moves it to dawn.
        start("en_US");
        long dawn = time();
        float height = B3M_Core.getSunHeightAngle(B3M_Core.getCelestialAngle(null, dawn, 0.0F));
        // 48000 is 6:00 on day 3, so dawn falls before noon that day.
        assertTrue(dawn > 48000L && dawn < 48000L + 6000L);
        assertTrue(height >= 2.5F && height < 2.6F);
        // The tick before is still under 2.5 degrees, so dawn is the first tick at which the sun
        // reaches that height.
        assertTrue(B3M_Core.getSunHeightAngle(B3M_Core.getCelestialAngle(null, dawn - 1, 0.0F)) < 2.5F);
    }
}
