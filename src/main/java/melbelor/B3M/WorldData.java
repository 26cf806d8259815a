/*
 * Persists the mod's world settings in the world's saved data under the id "B3M". get loads the
 * object, or creates and registers it. The read method copies each stored key that is present into
 * a static B3M_Core field, clamping most of them, and the write method stores those fields back.
 * The object holds no settings of its own, so loading another world overwrites the shared statics,
 * while keys absent from that world keep their previous values.
 */
package melbelor.B3M;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;

public class WorldData extends WorldSavedData {
    private static final String id = "B3M";

    public WorldData() {
        super(id);
    }

    public WorldData(String id) {
        super(id);
    }

    // Loads the saved data for the world, creating it if absent
    public static WorldData get(World world) {
        // Looks up an existing saved object by class and id; registering a new one under the same
        // id lets later lookups return it.
        WorldData data = (WorldData)world.func_72943_a(WorldData.class, id);
        if (data == null) {
            data = new WorldData();
            world.func_72823_a(id, data);
        }
        return data;
    }

    // Reads the settings from the NBT tag
    public void func_76184_a(NBTTagCompound nbtCompound) {
        if (nbtCompound.func_74764_b("TimeMultiplier")) {
            int timeMultiplier = nbtCompound.func_74762_e("TimeMultiplier");
            // Clamps the multiplier to -20..72 and sets tickScale to match. Positive values are
            // used as they are, negatives become a fraction (-4 gives 0.25), and 0 gives tickScale
            // 0.
            if (timeMultiplier > 72) {
                timeMultiplier = 72;
                B3M_Core.tickScale = 72;
            } else if (timeMultiplier < 0) {
                if (timeMultiplier < -20) {
                    timeMultiplier = -20;
                }
                B3M_Core.tickScale = 1.0F / (timeMultiplier * -1);
            } else {
                B3M_Core.tickScale = timeMultiplier;
            }
            B3M_Core.timeMultiplier = timeMultiplier;
            // The temporary copy starts equal to the loaded multiplier.
            B3M_Core.timeMultiplierTemp = B3M_Core.timeMultiplier;
        }
        if (nbtCompound.func_74764_b("SystemTime")) {
            String v = nbtCompound.func_74779_i("SystemTime");
            // Each string option is passed through Settings.parseOption with the field's current
            // value as its second argument.
            B3M_Core.systemTime = Settings.parseOption(v, B3M_Core.systemTime);
        }
        if (nbtCompound.func_74764_b("WorldTime")) {
            B3M_Core.worldTime = nbtCompound.func_74763_f("WorldTime");
        }
        if (nbtCompound.func_74764_b("VariableSunDeclination")) {
            String v = nbtCompound.func_74779_i("VariableSunDeclination");
            B3M_Core.variableSunDeclination = Settings.parseOption(v, B3M_Core.variableSunDeclination);
        }
        if (nbtCompound.func_74764_b("DaylightSaving")) {
            String v = nbtCompound.func_74779_i("DaylightSaving");
            B3M_Core.daylightSaving = Settings.parseOption(v, B3M_Core.daylightSaving);
        }
        if (nbtCompound.func_74764_b("StartYear")) {
            int i = nbtCompound.func_74762_e("StartYear");
            B3M_Core.startYear = minmax(i, 1, 9500);
        }
        if (nbtCompound.func_74764_b("DawnSunAngle")) {
            float f = nbtCompound.func_74760_g("DawnSunAngle");
            B3M_Core.dawnSunAngle = minmax(f, -10, 10);
        }
        if (nbtCompound.func_74764_b("SunTilt")) {
            float f = nbtCompound.func_74760_g("SunTilt");
            B3M_Core.sunTilt = minmax(f, -23.5F, 23.5F);
        }
        if (nbtCompound.func_74764_b("SeasonLength")) {
            float f = nbtCompound.func_74760_g("SeasonLength");
            // Clamps the season length to 7..91.5 days and rounds it to the nearest quarter day,
            // so 30.1 becomes round(120.4) / 4 = 30.0. That keeps seasonLength * 4 a whole number,
            // which the clock uses as the year length.
            B3M_Core.seasonLength = Math.round(minmax(f, 7, 91.5F) * 4F) * 0.25F;
        }
        if (nbtCompound.func_74764_b("Latitude")) {
            float f = nbtCompound.func_74760_g("Latitude");
            B3M_Core.latitude = minmax(f, -90.0F, 90.0F);
        }
        if (nbtCompound.func_74764_b("LocalOffset")) {
            float f = nbtCompound.func_74760_g("LocalOffset");
            B3M_Core.localOffset = minmax(f, -90.0F, 90.0F);
        }
    }

    // Writes the settings to the NBT tag
    public void func_76187_b(NBTTagCompound nbtCompound) {
        // Writes the same eleven keys the read method checks. Values are written unclamped, since
        // clamping happens on read.
        nbtCompound.func_74768_a("TimeMultiplier", B3M_Core.timeMultiplier);
        nbtCompound.func_74778_a("SystemTime", B3M_Core.systemTime);
        nbtCompound.func_74772_a("WorldTime", B3M_Core.worldTime);
        nbtCompound.func_74776_a("Latitude", B3M_Core.latitude);
        nbtCompound.func_74776_a("LocalOffset", B3M_Core.localOffset);
        nbtCompound.func_74778_a("VariableSunDeclination", B3M_Core.variableSunDeclination);
        nbtCompound.func_74778_a("DaylightSaving", B3M_Core.daylightSaving);
        nbtCompound.func_74768_a("StartYear", B3M_Core.startYear);
        nbtCompound.func_74776_a("DawnSunAngle", B3M_Core.dawnSunAngle);
        nbtCompound.func_74776_a("SunTilt", B3M_Core.sunTilt);
        nbtCompound.func_74776_a("SeasonLength", B3M_Core.seasonLength);
    }

    /**
     * Returns max above the range and min below it. NaN fails both comparisons and is returned
     * unchanged.
     */
    private static float minmax(float value, float min, float max) {
        if (value > max) {
            value = max;
        } else if (value < min) {
            value = min;
		}
		return value;
	}
	
	/**
	 * Integer version of the same clamp, used for StartYear.
	 */
	private static int minmax(int value, int min, int max) {
        if (value > max) {
            value = max;
        } else if (value < min) {
            value = min;
		}
		return value;
	}
}
