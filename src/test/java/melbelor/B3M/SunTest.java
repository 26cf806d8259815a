/*
 * Checks the sun geometry in B3M_Core: the height for a celestial angle at the set latitude, the
 * heading, the modded angle tied to that height, and the dawn that ModAPI finds for a day.
 */
package melbelor.B3M;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The sun's height, heading and dawn that the F3 lines, a new world's start and ModAPI rest on.
 */
public class SunTest extends Game
{
    private static float height(float celestialAngle, double tilt)
    {
        // The two doubles form a vector 100 long, tilted by the given degrees. At latitude 50 a
        // tilt of -23.44 raises the noon height from 40 to 90 - 50 + 23.44 = 63.44.
        return B3M_Core.getSunHeightAngle(celestialAngle, 100.0D * Math.cos(Math.toRadians(tilt)), 100.0D * Math.sin(Math.toRadians(tilt)));
    }

    private static long dawnTickInDay(long time)
    {
        return B3M_Core.getTickInDay(ModAPI.getDawnTime(ModAPI.getWorld(), time));
    }

    @Test
    public void heightsAtNoonAndAtTheHorizon() throws Exception
    {
        // With no lines, run only starts the game, whose default latitude puts the angle-0 sun
        // straight overhead.
        run();
        assertEquals(90.0F, height(0.0F, 0.0D), 0.01F);
        assertEquals(0.0F, height(0.25F, 0.0D), 0.01F);
        run("/B3M Latitude 50", "/B3M set time 9 0");
        assertEquals(63.44F, height(0.0F, -23.44D), 0.01F);
        assertEquals(0.0F, height(0.75F, 0.0D), 0.01F);
        // At angle 0.5 the height is 50 - 90 = -40.
        assertEquals(-40.0F, height(0.5F, 0.0D), 0.01F);
        // Three hours before noon at the equinox: the sun stands in the south-east, rising.
        float heading = B3M_Core.getSunHeading(0.0F);
        assertTrue(heading > 90.0F && heading < 180.0F);
        float modded = B3M_Core.getModdedCelestialAngle(ModAPI.getWorld(), time(), 0.0F);
        assertTrue(modded > 0.5F);
        assertEquals(Math.sin(Math.toRadians(B3M_Core.getSunHeightAngle(B3M_Core.getCelestialAngle(null, time(), 0.0F)))), Math.cos(modded * 2.0D * Math.PI), 0.001D);
    }

    @Test
    public void dawnFollowsTheSeasonTheOffsetAndDaylightSaving() throws Exception
    {
        run("/B3M Latitude 50", "/B3M VariableSunDeclination yes");
        // These are the midnights that open day 172 (21 June) and day 355 (21 December). Day n
        // starts at 6:00 on tick (n - 1) × 24000, and 6000 ticks are six hours.
        long summer = 171L * 24000L - 6000L;
        long winter = 354L * 24000L - 6000L;
        long summerDawn = dawnTickInDay(summer);
        long winterDawn = dawnTickInDay(winter);
        // At 1000 ticks an hour, the winter dawn comes more than three hours after the summer one.
        assertTrue(winterDawn > summerDawn + 3000L);
        run("/B3M LocalOffset 15");
        // An offset of 15 degrees moves dawn one hour (1000 ticks) earlier; daylight saving below
        // moves only the summer dawn an hour later.
        assertEquals(summerDawn - 1000L, dawnTickInDay(summer), 1.0D);
        run("/B3M LocalOffset 0", "/B3M DaylightSaving yes");
        assertEquals(summerDawn + 1000L, dawnTickInDay(summer), 1.0D);
        assertEquals(winterDawn, dawnTickInDay(winter));
    }
}
