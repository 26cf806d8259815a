package melbelor.B3M;

import net.minecraft.world.World;

import org.apache.logging.log4j.Logger;

/**
 *  Static entry points that delegate to B3M_Core
 */
public final class ModAPI
{
	/**
	 * This copies B3M_Core.logger once, when the class initializes, so a later reassignment is not
	 * picked up.
	 */
	private static Logger logger = B3M_Core.logger;

	private ModAPI()
	{
	}

	public static World getWorld()
	{
		// Returns the world variable
		return B3M_Core.getWorld();
	}

	/**
	 * Guarded setters do nothing until B3M_Core.worldData is set. Getters and the sun, moon and
	 * daylight-saving setters have no such guard.
	 */
	public static void setTimeMultiplierRaw(int multiplier)
	{
		if (B3M_Core.worldData != null)
		{
			B3M_Core.setTimeMultiplierRaw(multiplier);
		}
	}

	public static void resetTimeMultiplier()
	{
		if (B3M_Core.worldData != null)
		{
			B3M_Core.resetTimeMultiplier();
		}
	}

	public static void setTimeMultiplier(int multiplier)
	{
		if (B3M_Core.worldData != null)
		{
			B3M_Core.setTimeMultiplier(multiplier);
			// The log shows the value read back from B3M_Core, not the argument.
			logger.info("Time multiplier is now " + B3M_Core.getTimeMultiplier());
		}
	}

	public static int getTimeMultiplier()
	{
		return B3M_Core.getTimeMultiplier();
	}

	public static long getDawnTime(World world, long worldTime)
	{
		// Return the time when the sunrise occurs
		return B3M_Core.getDawnTime(world, worldTime);
	}

	public static float getLatitude()
	{
		// Return world latitude
		return B3M_Core.getLatitude();
	}

	public static float getLocalOffset()
	{
		// Return the local offset
		return B3M_Core.getLongitudeOffset();
	}

	public static void setLatitude(float degrees)
	{
		if (B3M_Core.worldData != null)
		{
			B3M_Core.setLatitude(degrees);
		}
	}

	public static void setLocalOffset(float degrees)
	{
		if (B3M_Core.worldData != null)
		{
			B3M_Core.setLongitudeOffset(degrees);
		}
	}

	public static boolean getDaylightSaving()
	{
		// Returns whether daylight saving is enabled
		return B3M_Core.daylightSaving.equalsIgnoreCase("yes");
	}

	public static void setDaylightSaving(boolean enabled)
	{
		// Enables or disables daylight saving
		if (enabled)
		{
			// These are the strings getDaylightSaving compares against.
			B3M_Core.daylightSaving = "yes";
		}
		else
		{
			B3M_Core.daylightSaving = "no";
		}
	}

	public static float getDefaultSunSize()
	{
		// Returns the Default Sun Size
		return B3M_Core.sunSize;
	}

	public static void setDefaultSunSize(float size)
	{
		// Sizes are clamped to 7.5..40 before they are stored.
		B3M_Core.sunSize = clampFloat(size, 7.5F, 40F);
	}

	public static float getDefaultMoonSize()
	{
		// Returns the default moon size
		return B3M_Core.moonSize;
	}

	public static void setDefaultMoonSize(float size)
	{
		// Set or change Moon Size
		B3M_Core.moonSize = clampFloat(size, 7.5F, 40F);
	}

	public static boolean isSyncedToSystemTime()
	{
		return B3M_Core.isSyncedToSystemTime();
	}

	public static boolean isModEnabled()
	{
		// Checks whether the mod is enabled
		return B3M_Core.isModEnabled();
	}

	public static boolean doesGuiPauseGame()
	{
		// Checks whether the open GUI pauses the game
		return B3M_Core.doesGuiPauseGame();
	}

	public static boolean hasShadersMod()
	{
		return B3M_Core.hasShadersModCore();
	}

	public static boolean isShaderActive()
	{
		return B3M_Core.isShaderActive();
	}

	// Extra functions
	private static float clampFloat(float value, float min, float max)
	{
		// NaN fails both comparisons and is returned unchanged.
		return value < min ? min : (value > max ? max : value);
	}
}
