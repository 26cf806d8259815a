/*
 * Runs the mod's startup and server tick, and holds the settings and sun maths the rest of the mod
 * reads. preInit loads the config and opens the network channel before init registers the event
 * handlers, so settings are in place before any event arrives. Each server tick, onServerTick
 * rewrites world 0's time from the value read at the tick's start, either scaled by tickScale or
 * held to the computer's clock. The static world field feeds getCurrentYear, getSunHeading and the
 * night blends of atNight. The multiplier setters keep timeMultiplier, tickScale and
 * timeMultiplierTemp in step.
 */
package melbelor.B3M;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import java.util.Calendar;
import java.util.GregorianCalendar;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The mod's start and the settings every other class reads. Strings hold "yes" or "no"; the
 * starting values are the defaults that the config file and the command's "reset" words restore.
 */
@Mod(modid = ModInfo.modId, name = ModInfo.modName, version = ModInfo.modVersion)
public class B3M_Core
{
    /**
     * Read through isModEnabled; anything but "yes" stops onServerTick from touching the time, so
     * vanilla's own step stands.
     */
    public static String enabled = "yes";
    public static String systemTime = "no";
    public static String variableSunDeclination = "no";
    public static String daylightSaving = "no";
    public static String startOnDawn = "no";
    public static String hideSeed = "no";
    public static String showClock = "yes";
    public static String showDay = "yes";
    public static String showDayOfYear = "no";
    public static String showDate = "yes";
    public static String showTimeLabel = "yes";
    public static String resetWeatherAfterSleep = "no";
    public static String roundCelestials = "no";
    public static String tintCelestials = "no";
    public static String hideSunTexture = "no";
    public static String moonLight = "no";
    public static String darkerNights = "no";
    public static String doesGuiPauseGame = "no";

    public static int timeMultiplier = 1;
    /**
     * The multiplier resetTimeMultiplier returns to; setScale moves it along with timeMultiplier,
     * setTimeMultiplierRaw leaves it alone.
     */
    public static int timeMultiplierTemp = 1;
    public static int startYear = 1;
    /**
     * Seconds between hard sets of the time to the clock in onServerTick; 0 makes every tick a
     * hard set.
     */
    public static int syncInterval = 1;
    public static int horizontalPixel = 4;
    public static int verticalPixel = 4;
    public static int textSize = 1;
    public static int f3Mode = 1;

    /**
     * Ticks the time moves per server tick, derived from timeMultiplier by setTimeMultiplierRaw
     * and never negative; 0.5 for multiplier -2.
     */
    public static float tickScale = 1.0F;
    public static float latitude = 0.0F;
    public static float localOffset = 0.0F;
    public static float dawnSunAngle = 2.5F;
    public static float sunTilt = 0.0F;
    /**
     * Days in a season; a year is four seasons, so 91.25 gives 365 days of 24000 ticks.
     */
    public static float seasonLength = 91.25F;
    public static float sunSize = 10.0F;
    public static float moonSize = 10.0F;
    public static float skyColorMod = 0.75F;
    public static float fogColorMod = 0.75F;
    public static float colorsSunriseSunsetMod = 0.2F;
    public static float cloudBrightnessMod = 0.5F;
    public static float sunBrightnessFactor = 0.5F;
    public static float sunBrightnessMod = 0.75F;
    public static float moonBrightnessMod = 0.05F;
    public static float nightBrightnessMod = 0.05F;
    public static float starBrightnessMod = 0.5F;
    public static float starBrightnessMod2 = 0.8F;
    /**
     * Each L weight is kept at 1 minus its R by Settings.read, so only the R values are stored.
     */
    public static float updateLightmap1L = 1.0F;
    public static float updateLightmap1R = 0.0F;
    public static float updateLightmap2L = 1.0F;
    public static float updateLightmap2R = 0.0F;
    /**
     * Settings keeps [0] and [1] equal and [2] at 1.5 times them, capped at 1.
     */
    public static float[] fogColorModNight = { 0.01F, 0.01F, 0.015F };
    public static float[] cloudBrightnessMod2 = { 0.02F, 0.02F, 0.03F };

    // Duration min, duration max, interval min, interval max, in ticks: vanilla's own weather.
    public static final int[] thunderDurationRangeDefault = { 3600, 15600, 12000, 180000 };
    public static final int[] rainDurationRangeDefault = { 12000, 24000, 12000, 180000 };
    /**
     * Copies of the defaults, so Settings.setRange writing into these in place never changes the
     * default arrays.
     */
    public static int[] thunderDurationRange = thunderDurationRangeDefault.clone();
    public static int[] rainDurationRange = rainDurationRangeDefault.clone();

    // The world's own time, kept while the game time follows the computer's clock.
    public static long worldTime;
    public static long startDate;
    public static World world;
    public static WorldData worldData;
    public static Logger logger = LogManager.getLogger(ModInfo.modId);

    /**
     * Wall-clock milliseconds of the last hard set to the clock; at 0 the first synced tick always
     * sets the time at once.
     */
    private static long lastSync;
    /**
     * The world time read at START, the base that END works from.
     */
    private long timeBeforeTick;
    /**
     * The fraction of a tick carried to the next tick; since tickScale is never negative it stays
     * in 0..1 after END.
     */
    private float tickRemainder;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        logger = event.getModLog();
        // The file must be known before loadConfig reads it.
        Settings.configFile = event.getSuggestedConfigurationFile();
        Settings.loadConfig();
        // createSyncPacket's packets and PacketDispatcher both go through this static channel, so
        // they need preInit to have run.
        PacketHandler.channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(ModInfo.modId);
        PacketHandler.channel.register(new PacketHandler());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        MinecraftForge.EVENT_BUS.register(new WorldEvents());
        // Registering this object on the FML bus is what delivers onServerTick.
        FMLCommonHandler.instance().bus().register(this);

        // The game client object only exists on the client, so the overlay is registered there
        // alone.
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT)
        {
            MinecraftForge.EVENT_BUS.register(new B3M_GuiIngame(Minecraft.func_71410_x()));
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event)
    {
        event.registerServerCommand(new CommandB3M());
    }

    /**
     * Vanilla moves the overworld's time on by one between START and END. At END this puts
     * tickScale ticks in its place, carrying fractions, or, while synced, holds the time at the
     * computer's clock, setting it again every syncInterval seconds.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event)
    {
        // World 0's info holds the time that START reads and END rewrites.
        WorldInfo info = FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[0].func_72912_H();

        if (event.phase == TickEvent.Phase.START)
        {
            // Read before vanilla's own step, so END can replace that step rather than add to it.
            timeBeforeTick = info.func_76073_f();
        }
        else if (isModEnabled() && isSyncedToSystemTime())
        {
            long clockTime = getSystemWorldTime();

            // With syncInterval 1 and 20 ticks a second, one tick in about twenty jumps to the
            // clock; the rest take the branch below.
            if (System.currentTimeMillis() - lastSync >= syncInterval * 1000L)
            {
                info.func_76068_b(clockTime);
                lastSync = System.currentTimeMillis();
            }
            else
            {
                // Between hard sets the time is put back to its START value, undoing vanilla's
                // step, unless the clock is lower; at 6:00 on 1 January the clock drops to 0 and
                // the time follows it down.
                info.func_76068_b(Math.min(timeBeforeTick, clockTime));
            }
        }
        else if (isModEnabled())
        {
            // E.g. tickScale 0.5: the first tick sums 0.5 and moves 0 ticks, the next sums 1.0 and
            // moves 1, so the time moves once every two ticks; tickScale 0 holds it at the START
            // value.
            tickRemainder += tickScale;
            long ticks = (long) tickRemainder;
            tickRemainder -= ticks;
            info.func_76068_b(timeBeforeTick + ticks);
        }
    }

    public static World getWorld()
    {
        return world;
    }

    public static boolean isModEnabled()
    {
        return enabled.equalsIgnoreCase("yes");
    }

    public static boolean isSyncedToSystemTime()
    {
        return systemTime.equalsIgnoreCase("yes");
    }

    public static boolean doesGuiPauseGame()
    {
        return doesGuiPauseGame.equalsIgnoreCase("yes");
    }

    public static int getTimeMultiplier()
    {
        return timeMultiplier;
    }

    /**
     * Sets the multiplier and makes it the one resetTimeMultiplier restores.
     */
    public static void setScale(int multiplier)
    {
        setTimeMultiplierRaw(multiplier);
        timeMultiplierTemp = timeMultiplier;
    }

    public static void setTimeMultiplier(int multiplier)
    {
        setScale(multiplier);
    }

    /**
     * Kept to -20..72: a positive multiplier is the ticks a tick, a negative n gives 1/|n| and 0
     * stops the time. timeMultiplierTemp is left for resetTimeMultiplier.
     */
    public static void setTimeMultiplierRaw(int multiplier)
    {
        // E.g. 100 becomes 72 and -4 gives tickScale 0.25; clamping first keeps -timeMultiplier at
        // least 1 in the negative branch, and 0 gives tickScale 0.
        timeMultiplier = Math.max(-20, Math.min(72, multiplier));
        tickScale = timeMultiplier < 0 ? 1.0F / -timeMultiplier : timeMultiplier;
    }

    public static void resetTimeMultiplier()
    {
        setTimeMultiplierRaw(timeMultiplierTemp);
    }

    public static float getLatitude()
    {
        return latitude;
    }

    public static void setLatitude(float degrees)
    {
        latitude = degrees;
    }

    public static float getLongitudeOffset()
    {
        return localOffset;
    }

    public static void setLongitudeOffset(float degrees)
    {
        localOffset = degrees;
    }

    /**
     * The year that "/B3M date" shows, counted from 1, as "/B3M set date" takes it.
     */
    public static int getCurrentYear()
    {
        // Whole days since midnight of day one, then whole years of (int)(seasonLength * 4) days;
        // with 91.25, time 365 * 24000 - 6000 is day 365, year 2. startYear plays no part.
        return (int) ((world.func_72820_D() + 6000L) / 24000L) / (int) (seasonLength * 4.0F) + 1;
    }

    public static boolean hasShadersModCore()
    {
        try
        {
            // Looks the class up by name so nothing here links to it at compile time;
            // Class.forName also initializes the class it finds.
            Class.forName("shadersmodcore.client.Shaders");
            return true;
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
    }

    public static boolean isShaderActive()
    {
        try
        {
            // A missing class, a missing field or one that isn't boolean all throw an Exception
            // and end in false.
            return Class.forName("shadersmodcore.client.Shaders").getField("shaderPackLoaded").getBoolean(null);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Keeps the world's own time, unless one is kept already, and moves the world to the
     * computer's clock.
     */
    public static void initSystemTime(WorldServer worldServer)
    {
        // A non-zero worldTime means a kept time is already waiting, so a second call does not
        // overwrite it with a clock time.
        if (worldTime == 0L)
        {
            worldTime = worldServer.func_72820_D();
        }

        systemTime = "yes";
        worldServer.func_72912_H().func_76068_b(getSystemWorldTime());
        // The next hard set then waits a full syncInterval.
        lastSync = System.currentTimeMillis();
    }

    /**
     * Ends the sync and puts the kept world time back.
     */
    public static void resetWorldTime(WorldServer worldServer)
    {
        systemTime = "no";
        worldServer.func_72912_H().func_76068_b(worldTime);
        // Cleared so a later initSystemTime keeps the world time of that moment.
        worldTime = 0L;
    }

    /**
     * The computer's time now as a world time: today's day of year in the leap year 2000 gives the
     * day, and the time of day counts 3.6 seconds a tick with tick 0 at 6:00. Before 6:00 on
     * 1 January it is day 366, which the calendar rolls over to 1 January.
     */
    private static long getSystemWorldTime()
    {
        Calendar now = Calendar.getInstance();
        // Year 2000 gives 29 February its own day, so 1 March is day 61 in every year.
        int day = new GregorianCalendar(2000, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).get(Calendar.DAY_OF_YEAR);
        int seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        // E.g. 12:00 on 2 January: day 2, 43200 seconds is 12000 ticks, so 24000 + 12000 - 6000 =
        // 30000.
        long time = (day - 1) * 24000L + Math.round(seconds / 3.6D) - 6000L;
        // E.g. 3:00 on 1 January: 0 + 3000 - 6000 = -3000, plus 366 * 24000 gives 8781000, just
        // after 31 December's times.
        return time < 0L ? time + 366L * 24000L : time;
    }

    /**
     * Ticks since midnight: tick 0 of the world is 6:00.
     */
    public static long getTickInDay(long time)
    {
        // The second modulo keeps negative times in range: time -7000 gives -1000 % 24000 = -1000,
        // + 24000 = 23000, i.e. 23:00 the evening before.
        return ((time + 6000L) % 24000L + 24000L) % 24000L;
    }

    public static float getSeasonVector(long time)
    {
        return (float) getSeasonVector((double) time);
    }

    /**
     * Where the time falls in a year of seasonLength * 4 days: -1 at its start, 0 in its middle,
     * 1 at its end.
     */
    private static double getSeasonVector(double time)
    {
        double yearTicks = seasonLength * 4.0D * 24000.0D;
        // The 6000 shift starts the year at midnight of day one, as getCurrentYear counts it; with
        // 91.25, time 4374000 gives 4380000, half of 8760000, so the result is 0.
        double inYear = (time + 6000.0D) % yearTicks;
        // Java's % keeps the dividend's sign, so a negative remainder is moved up by one year.
        return (inYear < 0.0D ? inYear + yearTicks : inYear) / yearTicks * 2.0D - 1.0D;
    }

    /**
     * Minus the sun's declination in degrees. With the variable declination it runs from +23.44
     * (northern winter) at the year's ends to -23.44 (northern summer) in its middle.
     */
    public static float getSunTilt(long time, float partialTicks)
    {
        if (variableSunDeclination.equalsIgnoreCase("yes"))
        {
            // A quarter into the year the vector is -0.5 and cos(-pi/2) is 0, so the tilt passes
            // through 0 there.
            return (float) (-23.44D * Math.cos(Math.PI * getSeasonVector(time + partialTicks)));
        }

        return sunTilt;
    }

    /**
     * The sun's hour angle as a fraction of a turn: 0 at local solar noon, 0.25 six hours after.
     * The longitude offset moves it by 24000/360 ticks a degree, daylight saving by an hour in
     * the summer half of the year.
     */
    public static float getCelestialAngle(World world, long time, float partialTicks)
    {
        // E.g. time 6000 (noon) with no offset gives tick 12000 and angle 0; one degree of offset
        // is about 66.7 ticks, so 90 degrees moves the sun six hours.
        double tick = getTickInDay(time) + partialTicks + localOffset * 24000.0D / 360.0D;

        // |vector| < 0.5 is the middle half of the year, where getSunTilt gives the northern
        // summer.
        if (daylightSaving.equalsIgnoreCase("yes") && Math.abs(getSeasonVector((double) time)) < 0.5D)
        {
            // An hour is 1000 ticks at 3.6 seconds a tick; taking it off shows each sun position
            // an hour later on the clock.
            tick -= 1000.0D;
        }

        double angle = (tick - 12000.0D) / 24000.0D;
        // Subtracting the floor keeps the result in 0..1 for negative values: tick 0 gives -0.5,
        // then 0.5, which is midnight.
        return (float) (angle - Math.floor(angle));
    }

    /**
     * The sun's height above the horizon in degrees at the latitude, for a sun drawn at distance
     * 100 whose tilt splits it into drawDist = 100 cos(tilt) and seasonalDist = 100 sin(tilt).
     */
    public static float getSunHeightAngle(float celestialAngle, double drawDist, double seasonalDist)
    {
        // atan2 recovers the tilt from the two distances; the minus turns it back into the
        // declination, as getSunTilt returns minus the declination.
        double declination = -Math.atan2(seasonalDist, drawDist);
        double lat = Math.toRadians(latitude);
        // sin h = sin(lat) sin(dec) + cos(lat) cos(dec) cos(hour angle); at latitude 0 and
        // declination 0, angle 0 gives height 90 and angle 0.25 gives 0.
        double sinHeight = Math.sin(lat) * Math.sin(declination) + Math.cos(lat) * Math.cos(declination) * Math.cos(celestialAngle * 2.0D * Math.PI);
        // Rounding can push sinHeight just past 1 or -1, where asin would give NaN, hence the
        // clamp.
        return (float) Math.toDegrees(Math.asin(Math.max(-1.0D, Math.min(1.0D, sinHeight))));
    }

    public static float getSunHeightAngle(float celestialAngle)
    {
        // Uses the loaded world's time at the whole tick.
        return getSunHeightAngleAt(celestialAngle, world.func_72820_D(), 0.0F);
    }

    private static float getSunHeightAngleAt(float celestialAngle, long time, float partialTicks)
    {
        double tilt = Math.toRadians(getSunTilt(time, partialTicks));
        return getSunHeightAngle(celestialAngle, 100.0D * Math.cos(tilt), 100.0D * Math.sin(tilt));
    }

    /**
     * The angle at which vanilla's sky and light code, reading the height from cos(2 pi angle),
     * sees the same sun height: its rising half before noon, its setting half after.
     */
    public static float getModdedCelestialAngle(World world, long time, float partialTicks)
    {
        float celestialAngle = getCelestialAngle(world, time, partialTicks);
        double height = Math.toRadians(getSunHeightAngleAt(celestialAngle, time, partialTicks));
        // acos(sin h) / 2 pi inverts the cos reading: height 90 gives 0, height 0 gives 0.25,
        // height -90 gives 0.5.
        double angle = Math.acos(Math.sin(height)) / (2.0D * Math.PI);
        // Angles of 0.5 and more are the morning half, so they map to 0.5..1; a sun on the horizon
        // gives 0.75 in the morning and 0.25 in the evening.
        return (float) (celestialAngle >= 0.5F ? 1.0D - angle : angle);
    }

    /**
     * The sun's azimuth at the loaded world's time, in degrees clockwise from north.
     */
    public static float getSunHeading(float partialTicks)
    {
        long time = world.func_72820_D();
        // getSunTilt returns minus the declination, so it is negated back here.
        double declination = Math.toRadians(-getSunTilt(time, partialTicks));
        double lat = Math.toRadians(latitude);
        double hour = getCelestialAngle(world, time, partialTicks) * 2.0D * Math.PI;
        // Azimuth from south: atan2(sin H, cos H sin lat - tan dec cos lat); at latitude 45 and
        // declination 0, six hours after noon gives 90, i.e. west.
        double fromSouth = Math.atan2(Math.sin(hour), Math.cos(hour) * Math.sin(lat) - Math.tan(declination) * Math.cos(lat));
        // atan2 gives -180..180, so adding 180 yields 0..360 measured from north, and the % only
        // maps 360 to 0.
        return (float) ((Math.toDegrees(fromSouth) + 180.0D) % 360.0D);
    }

    public static long getDawnTime(World world, long time)
    {
        return WorldEvents.getDawnTime(world, time);
    }

    /**
     * These getters return atNight's blend for the sun's current height, not the raw setting.
     */
    public static float getSkyColorMod()
    {
        return atNight(skyColorMod);
    }

    public static float getFogColorMod()
    {
        return atNight(fogColorMod);
    }

    public static float getCloudBrightnessMod()
    {
        return atNight(cloudBrightnessMod);
    }

    public static float getSunBrightnessFactor()
    {
        return atNight(sunBrightnessFactor);
    }

    public static float getSunBrightnessMod()
    {
        return atNight(sunBrightnessMod);
    }

    /**
     * The vanilla star brightness passed in is scaled by the blended setting.
     */
    public static float getStarBrightnessMod(float starBrightness)
    {
        return starBrightness * atNight(starBrightnessMod);
    }

    /**
     * A setting's value in force at the sun's height now: its full effect with the sun 6 degrees
     * or more below the horizon, none with it 6 or more above, blended between. Without a loaded
     * world, the setting itself.
     */
    private static float atNight(float setting)
    {
        if (world == null)
        {
            return setting;
        }

        float height = getSunHeightAngle(getCelestialAngle(world, world.func_72820_D(), 0.0F));
        // E.g. height 0 gives night 0.5, so skyColorMod 0.75 becomes 1 + (0.75 - 1) * 0.5 = 0.875;
        // at 6 degrees up the result is 1.
        float night = Math.max(0.0F, Math.min(1.0F, (6.0F - height) / 12.0F));
        return 1.0F + (setting - 1.0F) * night;
    }
}
