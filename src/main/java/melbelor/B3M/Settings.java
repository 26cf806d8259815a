/*
 * Moves B3M_Core's settings between its static fields and key=value text, used alike for the
 * config file and the sync packet. toProperties writes each field as text, and read parses it
 * back, clamping each number and falling back, key by key, to defaults. Those defaults are the
 * fields' values when this class first loads, so the class must load before any field changes, as
 * preInit's order gives. parseOption and the two getOption overloads are the shared parsers,
 * clamping or keeping the value passed as current.
 */
package melbelor.B3M;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The config file (key=value lines under the command's words for each setting), option parsing,
 * and the start-date rule. The same lines carry the settings in the sync packet.
 */
public class Settings
{
    public static File configFile;

    // B3M_Core's starting values, taken before anything is read: what a missing key falls back to.
    private static final Properties defaults = toProperties();

    /**
     * "yes" or "no" for a yes or no word in any case; anything else leaves current.
     */
    public static String parseOption(String value, String current)
    {
        // E.g. "YES" becomes "yes" and "maybe" keeps current; value must not be null, which yesNo
        // guarantees because the defaults hold every key.
        return value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("no") ? value.toLowerCase() : current;
    }

    public static float getOption(String value, float min, float max, float current)
    {
        try
        {
            // E.g. "99" with 7.5..40 gives 40; "big" logs the error and returns current.
            return Math.max(min, Math.min(max, Float.parseFloat(value)));
        }
        catch (NumberFormatException e)
        {
            B3M_Core.logger.error("Error reading option: " + e);
            return current;
        }
    }

    public static int getOption(String value, int min, int max, int current)
    {
        try
        {
            return Math.max(min, Math.min(max, Integer.parseInt(value)));
        }
        catch (NumberFormatException e)
        {
            B3M_Core.logger.error("Error reading option: " + e);
            return current;
        }
    }

    /**
     * The configured start date stands as given unless the world is to start on dawn.
     */
    public static boolean shouldOverrideDawn()
    {
        return !B3M_Core.startOnDawn.equalsIgnoreCase("yes");
    }

    /**
     * Reads the config file into B3M_Core; a missing file or key gives the default.
     */
    public static void loadConfig()
    {
        // A missing file reads as an empty stream, so every key still goes through read and takes
        // its default.
        try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : new ByteArrayInputStream(new byte[0]))
        {
            read(in);
        }
        catch (IOException e)
        {
            // The IOException can only come from load, before read sets any field, so a failed
            // read leaves every setting as it was.
            B3M_Core.logger.error("Error reading " + configFile + ": " + e);
        }
    }

    public static void saveConfig()
    {
        // The folder may already exist; mkdirs' result is not needed because opening the file
        // reports any real failure.
        configFile.getParentFile().mkdirs();

        try (OutputStream out = new FileOutputStream(configFile))
        {
            toProperties().store(out, ModInfo.modId + " settings");
        }
        catch (IOException e)
        {
            B3M_Core.logger.error("Error writing " + configFile + ": " + e);
        }
    }

    /**
     * Only [0] of each night array and the R lightmap weights are written, since read derives the
     * rest from them.
     */
    static Properties toProperties()
    {
        Properties p = new Properties();
        p.setProperty("Enabled", B3M_Core.enabled);
        p.setProperty("SystemTime", B3M_Core.systemTime);
        p.setProperty("TimeMultiplier", "" + B3M_Core.timeMultiplier);
        p.setProperty("StartYear", "" + B3M_Core.startYear);
        p.setProperty("StartDate", "" + B3M_Core.startDate);
        p.setProperty("StartOnDawn", B3M_Core.startOnDawn);
        p.setProperty("HideSeed", B3M_Core.hideSeed);
        p.setProperty("Latitude", "" + B3M_Core.latitude);
        p.setProperty("LocalOffset", "" + B3M_Core.localOffset);
        p.setProperty("VariableSunDeclination", B3M_Core.variableSunDeclination);
        p.setProperty("DaylightSaving", B3M_Core.daylightSaving);
        p.setProperty("DawnSunAngle", "" + B3M_Core.dawnSunAngle);
        p.setProperty("SunTilt", "" + B3M_Core.sunTilt);
        p.setProperty("SeasonLength", "" + B3M_Core.seasonLength);
        p.setProperty("SunSize", "" + B3M_Core.sunSize);
        p.setProperty("MoonSize", "" + B3M_Core.moonSize);
        p.setProperty("Moonlight", B3M_Core.moonLight);
        p.setProperty("DarkerNights", B3M_Core.darkerNights);
        p.setProperty("SkyColorMod", "" + B3M_Core.skyColorMod);
        p.setProperty("FogColorMod", "" + B3M_Core.fogColorMod);
        p.setProperty("FogColorModNight", "" + B3M_Core.fogColorModNight[0]);
        p.setProperty("ColorsSunriseSunset", "" + B3M_Core.colorsSunriseSunsetMod);
        p.setProperty("CloudBrightness", "" + B3M_Core.cloudBrightnessMod);
        p.setProperty("CloudBrightnessNight", "" + B3M_Core.cloudBrightnessMod2[0]);
        p.setProperty("SunBrightnessFactor", "" + B3M_Core.sunBrightnessFactor);
        p.setProperty("SunBrightness", "" + B3M_Core.sunBrightnessMod);
        p.setProperty("MoonBrightness", "" + B3M_Core.moonBrightnessMod);
        p.setProperty("NightBrightness", "" + B3M_Core.nightBrightnessMod);
        p.setProperty("StarBrightness", "" + B3M_Core.starBrightnessMod);
        p.setProperty("StarBrightness2", "" + B3M_Core.starBrightnessMod2);
        p.setProperty("UpdateLightmap1", "" + B3M_Core.updateLightmap1R);
        p.setProperty("UpdateLightmap2", "" + B3M_Core.updateLightmap2R);
        p.setProperty("RoundCelestials", B3M_Core.roundCelestials);
        p.setProperty("TintedCelestials", B3M_Core.tintCelestials);
        p.setProperty("HideSunTexture", B3M_Core.hideSunTexture);
        p.setProperty("ResetWeatherAfterSleep", B3M_Core.resetWeatherAfterSleep);
        p.setProperty("Thunder", join(B3M_Core.thunderDurationRange));
        p.setProperty("Rain", join(B3M_Core.rainDurationRange));
        p.setProperty("ShowClock", B3M_Core.showClock);
        p.setProperty("ShowDay", B3M_Core.showDay);
        p.setProperty("ShowDayOfYear", B3M_Core.showDayOfYear);
        p.setProperty("ShowDate", B3M_Core.showDate);
        p.setProperty("ShowTimeLabel", B3M_Core.showTimeLabel);
        p.setProperty("HPos", "" + B3M_Core.horizontalPixel);
        p.setProperty("VPos", "" + B3M_Core.verticalPixel);
        p.setProperty("TextSize", "" + B3M_Core.textSize);
        p.setProperty("F3Mode", "" + B3M_Core.f3Mode);
        p.setProperty("DoesGuiPauseGame", B3M_Core.doesGuiPauseGame);
        p.setProperty("SyncInterval", "" + B3M_Core.syncInterval);
        return p;
    }

    /**
     * Reads settings lines into B3M_Core, each kept to the range that the command or WorldData
     * keeps it to (the sun and moon sizes to ModAPI's wider one); a key that is missing or
     * unreadable gives the default.
     */
    static void read(InputStream in) throws IOException
    {
        // Backed by defaults, so getProperty returns the default string for any key absent from
        // the input.
        Properties p = new Properties(defaults);
        p.load(in);
        B3M_Core.enabled = yesNo(p, "Enabled");
        B3M_Core.systemTime = yesNo(p, "SystemTime");
        // setScale also sets timeMultiplierTemp and tickScale, which is why PacketHandler restores
        // both after a read.
        B3M_Core.setScale(number(p, "TimeMultiplier", -20, 72));
        B3M_Core.startYear = number(p, "StartYear", 1, 9500);

        try
        {
            // No clamp here; only a value that won't parse falls back.
            B3M_Core.startDate = Long.parseLong(p.getProperty("StartDate"));
        }
        catch (NumberFormatException e)
        {
            B3M_Core.logger.error("Error reading option: " + e);
            B3M_Core.startDate = Long.parseLong(defaults.getProperty("StartDate"));
        }

        B3M_Core.startOnDawn = yesNo(p, "StartOnDawn");
        B3M_Core.hideSeed = yesNo(p, "HideSeed");
        B3M_Core.latitude = number(p, "Latitude", -90.0F, 90.0F);
        B3M_Core.localOffset = number(p, "LocalOffset", -90.0F, 90.0F);
        B3M_Core.variableSunDeclination = yesNo(p, "VariableSunDeclination");
        B3M_Core.daylightSaving = yesNo(p, "DaylightSaving");
        B3M_Core.dawnSunAngle = number(p, "DawnSunAngle", -10.0F, 10.0F);
        B3M_Core.sunTilt = number(p, "SunTilt", -23.5F, 23.5F);
        // Quarter days keep the year of seasonLength * 4 days whole.
        B3M_Core.seasonLength = Math.round(number(p, "SeasonLength", 7.0F, 91.5F) * 4.0F) * 0.25F;
        B3M_Core.sunSize = number(p, "SunSize", 7.5F, 40.0F);
        B3M_Core.moonSize = number(p, "MoonSize", 7.5F, 40.0F);
        B3M_Core.moonLight = yesNo(p, "Moonlight");
        B3M_Core.darkerNights = yesNo(p, "DarkerNights");
        B3M_Core.skyColorMod = number(p, "SkyColorMod", 0.0F, 1.0F);
        B3M_Core.fogColorMod = number(p, "FogColorMod", 0.0F, 1.0F);
        // setNight writes into the live array in place.
        setNight(B3M_Core.fogColorModNight, number(p, "FogColorModNight", 0.0F, 1.0F));
        B3M_Core.colorsSunriseSunsetMod = number(p, "ColorsSunriseSunset", 0.0F, 1.0F);
        B3M_Core.cloudBrightnessMod = number(p, "CloudBrightness", 0.0F, 1.0F);
        setNight(B3M_Core.cloudBrightnessMod2, number(p, "CloudBrightnessNight", 0.0F, 1.0F));
        B3M_Core.sunBrightnessFactor = number(p, "SunBrightnessFactor", 0.0F, 1.0F);
        B3M_Core.sunBrightnessMod = number(p, "SunBrightness", 0.0F, 1.0F);
        B3M_Core.moonBrightnessMod = number(p, "MoonBrightness", 0.0F, 1.0F);
        B3M_Core.nightBrightnessMod = number(p, "NightBrightness", 0.0F, 1.0F);
        B3M_Core.starBrightnessMod = number(p, "StarBrightness", 0.0F, 1.0F);
        B3M_Core.starBrightnessMod2 = number(p, "StarBrightness2", 0.0F, 1.0F);
        // The two lightmap weights add up to 1, as the command sets them.
        B3M_Core.updateLightmap1R = number(p, "UpdateLightmap1", 0.0F, 1.0F);
        B3M_Core.updateLightmap1L = 1.0F - B3M_Core.updateLightmap1R;
        B3M_Core.updateLightmap2R = number(p, "UpdateLightmap2", 0.0F, 1.0F);
        B3M_Core.updateLightmap2L = 1.0F - B3M_Core.updateLightmap2R;
        B3M_Core.roundCelestials = yesNo(p, "RoundCelestials");
        B3M_Core.tintCelestials = yesNo(p, "TintedCelestials");
        B3M_Core.hideSunTexture = yesNo(p, "HideSunTexture");
        B3M_Core.resetWeatherAfterSleep = yesNo(p, "ResetWeatherAfterSleep");
        // setRange also writes into the live arrays in place.
        setRange(B3M_Core.thunderDurationRange, p, "Thunder");
        setRange(B3M_Core.rainDurationRange, p, "Rain");
        B3M_Core.showClock = yesNo(p, "ShowClock");
        B3M_Core.showDay = yesNo(p, "ShowDay");
        B3M_Core.showDayOfYear = yesNo(p, "ShowDayOfYear");
        B3M_Core.showDate = yesNo(p, "ShowDate");
        B3M_Core.showTimeLabel = yesNo(p, "ShowTimeLabel");
        B3M_Core.horizontalPixel = number(p, "HPos", -64, 4096);
        B3M_Core.verticalPixel = number(p, "VPos", -64, 2304);
        B3M_Core.textSize = number(p, "TextSize", 1, 2);
        B3M_Core.f3Mode = number(p, "F3Mode", 0, 2);
        B3M_Core.doesGuiPauseGame = yesNo(p, "DoesGuiPauseGame");
        B3M_Core.syncInterval = number(p, "SyncInterval", 0, 3600);
    }

    private static String yesNo(Properties p, String key)
    {
        // An unknown word takes the default, not the field's current value, so a bad line in the
        // file resets that setting.
        return parseOption(p.getProperty(key), defaults.getProperty(key));
    }

    private static float number(Properties p, String key, float min, float max)
    {
        // A bad number takes the default; e.g. "abc" for Latitude gives 0.0.
        return getOption(p.getProperty(key).trim(), min, max, Float.parseFloat(defaults.getProperty(key)));
    }

    private static int number(Properties p, String key, int min, int max)
    {
        // The trim matters here: Integer.parseInt, unlike Float.parseFloat, rejects spaces around
        // the number, and Properties keeps trailing spaces in a value.
        return getOption(p.getProperty(key).trim(), min, max, Integer.parseInt(defaults.getProperty(key)));
    }

    /**
     * One number drives the three night values, as the command sets them: [1] copies it and [2]
     * is 1.5 times it, capped at 1.
     */
    private static void setNight(float[] night, float value)
    {
        night[0] = value;
        night[1] = value;
        // E.g. 0.01 gives {0.01, 0.01, 0.015}; 0.8 gives 1.2 in [2], capped to 1.
        night[2] = Math.min(1.0F, value * 1.5F);
    }

    /**
     * Four comma-separated ticks: the durations kept to 0..72000, the intervals to 0..360000.
     */
    private static void setRange(int[] range, Properties p, String key)
    {
        // The three extra commas and the -1 limit give at least four entries: "1,2" becomes "1",
        // "2" and two empty strings, which fail to parse and take their slots' defaults; parts
        // past the fourth are ignored.
        String[] values = (p.getProperty(key) + ",,,").split(",", -1);
        // The default text always has four parts, as join writes it.
        String[] fallback = defaults.getProperty(key).split(",");

        for (int i = 0; i < 4; i++)
        {
            // E.g. "1,2,abc,400000" for Thunder gives 1, 2, 12000, 360000.
            range[i] = getOption(values[i].trim(), 0, i < 2 ? 72000 : 360000, Integer.parseInt(fallback[i]));
        }
    }

    private static String join(int[] range)
    {
        // Written in the order setRange reads back.
        return range[0] + "," + range[1] + "," + range[2] + "," + range[3];
    }
}
