/*
 * Holds the mod's fixed identity constants; modId, modVersion and modBuild are joined into the
 * mod's row on the F3 debug screen.
 */
package melbelor.B3M;

/**
 * Mods information
 */
public class ModInfo
{
	public static final String modId = "B3M";
	public static final String modName = "Вращение Земли Майнкрафтская";
	public static final String modVersion = "1.7.9";
	public static final String modBuild = "21";
	public static final String modUpdateJson = "https://updates.example/update.json";
}
