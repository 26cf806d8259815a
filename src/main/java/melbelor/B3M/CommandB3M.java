/*
 * Runs one server command that switches the mod on and off, prints its settings, and reads or
 * writes the static fields of B3M_Core, then pushes changes to players with
 * PacketDispatcher.sendPacketToAllPlayers(PacketHandler.createSyncPacket(1)). func_71515_b
 * dispatches on the first argument: on, off and settings work whether or not the mod is enabled,
 * while every other word is handled only when B3M_Core.enabled reads yes. Most value changes go
 * through Settings.getOption or Settings.parseOption with the current field as the last argument.
 * The date and time paths convert between calendar values and the tick count of world 0, with
 * 24000 ticks per day and tick 0 shown as 6:00, and two private formatters turn that count back
 * into text. func_71516_a offers completion candidates for the same keywords.
 */
package melbelor.B3M;

import cpw.mods.fml.common.FMLCommonHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds no instance state; every setting it reads or writes is a static field of B3M_Core, so a
 * change made here is visible to any other code that reads those fields.
 */
public class CommandB3M
  extends CommandBase
{
  /**
   * Shared by the catch blocks in func_71515_b and by the bounded parseInt, so those failures go
   * to the log rather than to the command sender.
   */
  private static Logger logger = LogManager.getLogger("B3M CommandB3M");
  
  /**
   * Returns the fixed word B3M, the same word the usage text of func_71518_a starts with.
   */
  public String func_71517_b()
  {
    return "B3M";
  }
  
  /**
   * Returns the constant 4; func_71515_b itself never inspects the sender beyond passing it on to
   * func_152373_a and func_71532_a.
   */
  public int func_82362_a() {
    return 4;
  }
  
  /**
   * The usage text shows a single value, though func_71515_b also takes keyword forms and longer
   * ones such as set date with day, month and year, or set Thunder with four numbers.
   */
  public String func_71518_a(ICommandSender commandSender) {
    return "/B3M <value>";
  }
  
  /**
   * Built with Arrays.asList, so the returned list has a fixed size and callers cannot add or
   * remove entries.
   */
  public List func_71514_a() {
    return Arrays.asList("b3m", "ts");
  }
  
  /**
   * Checks commandArray[0] in a fixed order: on or off, then settings, then the block that needs
   * the mod enabled, then a fallback for a disabled mod or an empty array. The order matters
   * because on, off and settings must stay usable while B3M_Core.enabled is not yes, and only the
   * enabled block changes world time or tuning fields. Every flag test uses equalsIgnoreCase
   * against yes, so YES or Yes also count as enabled, while the literals this method writes are
   * the lowercase yes and no.
   */
  public void func_71515_b(ICommandSender commandSender, String[] commandArray)
  {
    // With no arguments this whole block is skipped and control reaches the fallback at the end,
    // which either throws because the mod is disabled or reports the time mode.
    if (commandArray.length > 0) {
      // on and off are tested before anything else so the mod can be switched back on while other
      // keywords are blocked. A request that matches the current state, such as off while already
      // disabled, changes nothing, sends no message and no packet, and still returns.
      if ((commandArray[0].equalsIgnoreCase("on")) || (commandArray[0].equalsIgnoreCase("off"))) {
        // Only a yes-to-off transition runs this branch; the flag is written before
        // createSyncPacket(1) is called, so anything that call reads from B3M_Core already sees
        // no.
        if ((B3M_Core.enabled.equalsIgnoreCase("yes")) && (commandArray[0].equalsIgnoreCase("off"))) {
          try {
            B3M_Core.enabled = "no";
            func_152373_a(commandSender, this, "[B3M] Mod is now disabled", new Object[0]);
            PacketDispatcher.sendPacketToAllPlayers(PacketHandler.createSyncPacket(1));
          } catch (Throwable e) {
            // Throwable is caught, so a failure from the message or the packet after the
            // assignment is only logged; enabled keeps its new value.
            logger.error(e);
          }
        } else if ((B3M_Core.enabled.equalsIgnoreCase("no")) && (commandArray[0].equalsIgnoreCase("on"))) {
          // Mirror of the off branch: it runs only when the stored flag reads no and the argument
          // is on, and it writes yes before building the packet.
          try {
            B3M_Core.enabled = "yes";
            func_152373_a(commandSender, this, "[B3M] Mod is now enabled", new Object[0]);
            PacketDispatcher.sendPacketToAllPlayers(PacketHandler.createSyncPacket(1));
          } catch (Throwable e) {
            logger.error(e);
          }
        }
        return;
      }
      else if (commandArray[0].equalsIgnoreCase("settings")) {
        // settings is reachable with the mod disabled. A second argument of exactly 1 or 2 picks a
        // short page; any other shape, such as no second word, settings 3 or three words, prints
        // the combined list further down. Page 1 covers position and season values and, unlike the
        // combined list, includes localOffset under the label Longitude Offset.
        if ((commandArray.length == 2) && (commandArray[1].equalsIgnoreCase("1"))) {
          func_152373_a(commandSender, this, "[B3M] SETTINGS", new Object[0]);
          func_152373_a(commandSender, this, "[B3M] Mod is %s", new Object[] { B3M_Core.enabled.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "----------------------------------------", new Object[0]);
          func_152373_a(commandSender, this, "[B3M] Latitude is %s", new Object[] { Float.valueOf(B3M_Core.latitude) });
          func_152373_a(commandSender, this, "[B3M] Longitude Offset is %s", new Object[] { Float.valueOf(B3M_Core.localOffset) });
          func_152373_a(commandSender, this, "[B3M] Variable Sun Declination is %s", new Object[] { B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Daylight Saving is %s", new Object[] { B3M_Core.daylightSaving.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Season Length is %s", new Object[] { Float.valueOf(B3M_Core.seasonLength) });
          // Sun Tilt is printed only when variableSunDeclination is not yes, the same rule the
          // combined list uses, so with variable declination on the fixed tilt is left out.
          if (!B3M_Core.variableSunDeclination.equalsIgnoreCase("yes")) {
            func_152373_a(commandSender, this, "[B3M] Sun Tilt is %s", new Object[] { Float.valueOf(B3M_Core.sunTilt) });
          }
        }
        else if ((commandArray.length == 2) && (commandArray[1].equalsIgnoreCase("2"))) {
          // Page 2 covers sizes, weather reset and lighting flags and prints no latitude, season
          // or time information.
          func_152373_a(commandSender, this, "[B3M] SETTINGS", new Object[0]);
          func_152373_a(commandSender, this, "[B3M] Mod is %s", new Object[] { B3M_Core.enabled.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "----------------------------------------", new Object[0]);
          func_152373_a(commandSender, this, "[B3M] Sun Size is %s", new Object[] { Float.valueOf(B3M_Core.sunSize) });
          func_152373_a(commandSender, this, "[B3M] Moon Size is %s", new Object[] { Float.valueOf(B3M_Core.moonSize) });
          func_152373_a(commandSender, this, "[B3M] Reset Weather After Sleep is %s", new Object[] { B3M_Core.resetWeatherAfterSleep.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Round Celestials is %s", new Object[] { B3M_Core.roundCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Tinted Celestials is %s", new Object[] { B3M_Core.tintCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Moonlight is %s", new Object[] { B3M_Core.moonLight.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Darker Nights is %s", new Object[] { B3M_Core.darkerNights.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
        } else {
          // Combined list: the time mode first, then every line of pages 1 and 2 except the
          // longitude offset.
          func_152373_a(commandSender, this, "[B3M] SETTINGS", new Object[0]);
          // Shows either the sync notice or the multiplier, never both; the no-argument fallback
          // at the end of this method makes the same choice.
          if (B3M_Core.systemTime.equalsIgnoreCase("yes")) {
            func_152373_a(commandSender, this, "[B3M] Game time is synced with system time", new Object[0]);
          } else {
            func_152373_a(commandSender, this, "[B3M] Time multiplier is %s", new Object[] { B3M_Core.getTimeMultiplier() });
          }
          func_152373_a(commandSender, this, "[B3M] Mod is %s", new Object[] { B3M_Core.enabled.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "----------------------------------------", new Object[0]);
          func_152373_a(commandSender, this, "[B3M] Latitude is %s", new Object[] { Float.valueOf(B3M_Core.latitude) });
          func_152373_a(commandSender, this, "[B3M] Variable Sun Declination is %s", new Object[] { B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Daylight Saving is %s", new Object[] { B3M_Core.daylightSaving.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Season Length is %s", new Object[] { Float.valueOf(B3M_Core.seasonLength) });
          if (!B3M_Core.variableSunDeclination.equalsIgnoreCase("yes")) {
            func_152373_a(commandSender, this, "[B3M] Sun Tilt is %s", new Object[] { Float.valueOf(B3M_Core.sunTilt) });
          }
          func_152373_a(commandSender, this, "[B3M] Sun Size is %s", new Object[] { Float.valueOf(B3M_Core.sunSize) });
          func_152373_a(commandSender, this, "[B3M] Moon Size is %s", new Object[] { Float.valueOf(B3M_Core.moonSize) });
          func_152373_a(commandSender, this, "[B3M] Reset Weather After Sleep is %s", new Object[] { B3M_Core.resetWeatherAfterSleep.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Round Celestials is %s", new Object[] { B3M_Core.roundCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Tinted Celestials is %s", new Object[] { B3M_Core.tintCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Moonlight is %s", new Object[] { B3M_Core.moonLight.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          func_152373_a(commandSender, this, "[B3M] Darker Nights is %s", new Object[] { B3M_Core.darkerNights.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
        }
        // With the mod enabled, returning here stops the settings output from being followed by
        // the fallback's time-mode line.
        return;
      } else if (B3M_Core.enabled.equalsIgnoreCase("yes"))
      {
        // Everything in this block needs the mod enabled, and each path in it ends at the return
        // after the set chain or throws, so the fallback below runs for an enabled mod only when
        // there are no arguments. system toggles sync with the system clock; the check reads the
        // current flag, so a second system call takes the other branch.
        if (commandArray[0].equalsIgnoreCase("system")) {
          // The flag is set to yes before initSystemTime is called with the first entry of
          // field_71305_c; a Throwable from either step is only logged and the flag keeps yes.
          if (!B3M_Core.systemTime.equalsIgnoreCase("yes")) {
            try {
              B3M_Core.systemTime = "yes";
              B3M_Core.initSystemTime(FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[0]);
              func_152373_a(commandSender, this, "[B3M] Game time is now synced with system time", new Object[0]);
            } catch (Throwable e) {
              logger.error(e);
            }
          } else {
            // Leaving sync is handed entirely to resetWorldTime on world 0; the multiplier in the
            // second message is read back from B3M_Core rather than kept here.
            try {
              B3M_Core.resetWorldTime(FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[0]);
              func_152373_a(commandSender, this, "[B3M] Game time is no longer synced with system time", new Object[0]);
              func_152373_a(commandSender, this, "[B3M] Time multiplier is now %s", new Object[] { B3M_Core.getTimeMultiplier() });
            } catch (Throwable e) {
              logger.error(e);
            }
          }
        } else if (commandArray[0].equalsIgnoreCase("reset")) {
          // reset reloads the settings through Settings.loadConfig but keeps startYear: the value
          // is saved in y before the reload and written back after it, so the year shown by
          // getCurrentDateString, which adds startYear, does not jump when settings are reset.
          try {
            int y = B3M_Core.startYear;
            Settings.loadConfig();
            B3M_Core.startYear = y;
            // Same closing order as the end of the set chain: worldData.func_76185_a first, then
            // the sync packet to all players, both after startYear has been restored.
            B3M_Core.worldData.func_76185_a();
            PacketDispatcher.sendPacketToAllPlayers(PacketHandler.createSyncPacket(1));
            func_152373_a(commandSender, this, "[B3M] Settings have been reset", new Object[0]);
          } catch (Throwable e) {
            logger.error(e);
          }
        }
        else if (commandArray.length == 1) {
          // A single word is a query: each named keyword below prints the current value without
          // changing it, and any other word is treated as a time multiplier in the final else.
          if (commandArray[0].equalsIgnoreCase("SyncInterval")) {
            func_152373_a(commandSender, this, "[B3M] System time sync interval is %s seconds", new Object[] { Integer.valueOf(B3M_Core.syncInterval) });
          }
          else if (commandArray[0].equalsIgnoreCase("VariableSunDeclination")) {
            func_152373_a(commandSender, this, "[B3M] Variable Sun Declination is %s", new Object[] { B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (commandArray[0].equalsIgnoreCase("DaylightSaving")) {
            func_152373_a(commandSender, this, "[B3M] Daylight Saving is %s", new Object[] { B3M_Core.daylightSaving.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (commandArray[0].equalsIgnoreCase("DawnSunAngle")) {
            func_152373_a(commandSender, this, "[B3M] Dawn Sun Angle is %s", new Object[] { Float.valueOf(B3M_Core.dawnSunAngle) });
          }
          else if (commandArray[0].equalsIgnoreCase("SunTilt")) {
            func_152373_a(commandSender, this, "[B3M] Sun Tilt is %s", new Object[] { Float.valueOf(B3M_Core.sunTilt) });
          }
          else if (commandArray[0].equalsIgnoreCase("SeasonLength")) {
            func_152373_a(commandSender, this, "[B3M] Season Length is %s", new Object[] { Float.valueOf(B3M_Core.seasonLength) });
          }
          else if (commandArray[0].equalsIgnoreCase("SunSize")) {
            func_152373_a(commandSender, this, "[B3M] Sun Size is now %s", new Object[] { Float.valueOf(B3M_Core.sunSize) });
          }
          else if (commandArray[0].equalsIgnoreCase("MoonSize")) {
            func_152373_a(commandSender, this, "[B3M] Moon Size is now %s", new Object[] { Float.valueOf(B3M_Core.moonSize) });
          }
          else if (commandArray[0].equalsIgnoreCase("Latitude")) {
            func_152373_a(commandSender, this, "[B3M] Latitude is %s", new Object[] { Float.valueOf(B3M_Core.latitude) });
          }
          else if (commandArray[0].equalsIgnoreCase("LocalOffset")) {
            func_152373_a(commandSender, this, "[B3M] Local Offset is %s", new Object[] { Float.valueOf(B3M_Core.localOffset) });
          }
          else if (commandArray[0].equalsIgnoreCase("ResetWeatherAfterSleep")) {
            func_152373_a(commandSender, this, "[B3M] Reset Weather After Sleep is %s", new Object[] { B3M_Core.resetWeatherAfterSleep.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (commandArray[0].equalsIgnoreCase("RoundCelestials")) {
            func_152373_a(commandSender, this, "[B3M] Round Celestials is %s", new Object[] { B3M_Core.roundCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (commandArray[0].equalsIgnoreCase("TintedCelestials")) {
            func_152373_a(commandSender, this, "[B3M] Tinted Celestials is %s", new Object[] { B3M_Core.tintCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (commandArray[0].equalsIgnoreCase("HideSunTexture")) {
            func_152373_a(commandSender, this, "[B3M] Sun Texture is %s while using a shader pack", new Object[] { B3M_Core.hideSunTexture.equalsIgnoreCase("yes") ? "hidden" : "shown" });
          }
          else if (commandArray[0].equalsIgnoreCase("Moonlight")) {
            func_152373_a(commandSender, this, "[B3M] Moonlight is %s", new Object[] { B3M_Core.moonLight.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (commandArray[0].equalsIgnoreCase("DarkerNights")) {
            func_152373_a(commandSender, this, "[B3M] Darker Nights is %s", new Object[] { B3M_Core.darkerNights.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (commandArray[0].equalsIgnoreCase("SkyColorMod")) {
            // Pairs like this show the stored field next to the result of the matching B3M_Core
            // getter, so the raw setting and the getter's value can be compared side by side.
            func_152373_a(commandSender, this, "[B3M] SkyColorMod is %s (%s)", new Object[] { Float.valueOf(B3M_Core.skyColorMod), B3M_Core.getSkyColorMod() });
          }
          else if (commandArray[0].equalsIgnoreCase("FogColorMod")) {
            func_152373_a(commandSender, this, "[B3M] FogColorMod is %s (%s)", new Object[] { Float.valueOf(B3M_Core.fogColorMod), B3M_Core.getFogColorMod() });
          }
          else if (commandArray[0].equalsIgnoreCase("FogColorModNight")) {
            // Only element 0 is printed; when set through this command, elements 1 and 2 are
            // derived from element 0, so it stands for the whole triple.
            func_152373_a(commandSender, this, "[B3M] FogColorModNight is %s", new Object[] { Float.valueOf(B3M_Core.fogColorModNight[0]) });
          }
          else if (commandArray[0].equalsIgnoreCase("ColorsSunriseSunset")) {
            func_152373_a(commandSender, this, "[B3M] ColorsSunriseSunset is %s", new Object[] { Float.valueOf(B3M_Core.colorsSunriseSunsetMod) });
          }
          else if (commandArray[0].equalsIgnoreCase("CloudBrightness")) {
            func_152373_a(commandSender, this, "[B3M] Cloud Brightness is %s (%s)", new Object[] { Float.valueOf(B3M_Core.cloudBrightnessMod), B3M_Core.getCloudBrightnessMod() });
          }
          else if (commandArray[0].equalsIgnoreCase("CloudBrightnessNight")) {
            func_152373_a(commandSender, this, "[B3M] Cloud Brightness 2 is %s", new Object[] { Float.valueOf(B3M_Core.cloudBrightnessMod2[0]) });
          }
          else if (commandArray[0].equalsIgnoreCase("SunBrightnessFactor")) {
            func_152373_a(commandSender, this, "[B3M] Sun Brightness Factor is %s (%s)", new Object[] { Float.valueOf(B3M_Core.sunBrightnessFactor), B3M_Core.getSunBrightnessFactor() });
          }
          else if (commandArray[0].equalsIgnoreCase("SunBrightness")) {
            func_152373_a(commandSender, this, "[B3M] Sun Brightness is %s (%s)", new Object[] { Float.valueOf(B3M_Core.sunBrightnessMod), B3M_Core.getSunBrightnessMod() });
          }
          else if (commandArray[0].equalsIgnoreCase("MoonBrightness")) {
            func_152373_a(commandSender, this, "[B3M] Moon Brightness is %s", new Object[] { Float.valueOf(B3M_Core.moonBrightnessMod) });
          }
          else if (commandArray[0].equalsIgnoreCase("NightBrightness")) {
            func_152373_a(commandSender, this, "[B3M] Night Brightness is %s", new Object[] { Float.valueOf(B3M_Core.nightBrightnessMod) });
          }
          else if (commandArray[0].equalsIgnoreCase("StarBrightness")) {
            // The bracketed value is getStarBrightnessMod evaluated at the fixed argument 0.5F,
            // not at any current game value.
            func_152373_a(commandSender, this, "[B3M] Star Brightness is %s (%s)", new Object[] { Float.valueOf(B3M_Core.starBrightnessMod), B3M_Core.getStarBrightnessMod(0.5F) });
          }
          else if (commandArray[0].equalsIgnoreCase("StarBrightness2")) {
            func_152373_a(commandSender, this, "[B3M] Star Brightness 2 is %s", new Object[] { Float.valueOf(B3M_Core.starBrightnessMod2) });
          }
          else if (commandArray[0].equalsIgnoreCase("UpdateLightmap1")) {
            // The set branch writes L as 1 minus R, so after a set the pair sums to 1, for example
            // 0.7/0.3.
            func_152373_a(commandSender, this, "[B3M] Lightmap 1 is %s/%s", new Object[] { Float.valueOf(B3M_Core.updateLightmap1L), Float.valueOf(B3M_Core.updateLightmap1R) });
          }
          else if (commandArray[0].equalsIgnoreCase("UpdateLightmap2")) {
            func_152373_a(commandSender, this, "[B3M] Lightmap 2 is %s/%s", new Object[] { Float.valueOf(B3M_Core.updateLightmap2L), Float.valueOf(B3M_Core.updateLightmap2R) });
          }
          else if (commandArray[0].equalsIgnoreCase("Thunder")) {
            // The four thunder entries are printed by index, in the order the four-number set form
            // writes them.
            func_152373_a(commandSender, this, "[B3M] Thunder settings are %s, %s, %s, %s", new Object[] { B3M_Core.thunderDurationRange[0], B3M_Core.thunderDurationRange[1], B3M_Core.thunderDurationRange[2], B3M_Core.thunderDurationRange[3] });
          }
          else if (commandArray[0].equalsIgnoreCase("Rain")) {
            func_152373_a(commandSender, this, "[B3M] Rain settings are %s, %s, %s, %s", new Object[] { B3M_Core.rainDurationRange[0], B3M_Core.rainDurationRange[1], B3M_Core.rainDurationRange[2], B3M_Core.rainDurationRange[3] });
          }
          else if (commandArray[0].equalsIgnoreCase("HPos")) {
            func_152373_a(commandSender, this, "[B3M] Horizontal position is %s", new Object[] { Integer.valueOf(B3M_Core.horizontalPixel) });
          }
          else if (commandArray[0].equalsIgnoreCase("VPos")) {
            func_152373_a(commandSender, this, "[B3M] Vertical position is %s", new Object[] { Integer.valueOf(B3M_Core.verticalPixel) });
          }
          else if (commandArray[0].equalsIgnoreCase("TextSize")) {
            func_152373_a(commandSender, this, "[B3M] Text size is %s", new Object[] { Integer.valueOf(B3M_Core.textSize) });
          }
          else if (commandArray[0].equalsIgnoreCase("F3Mode")) {
            func_152373_a(commandSender, this, "[B3M] F3 display mode is %s", new Object[] { Integer.valueOf(B3M_Core.f3Mode) });
          }
          else if (commandArray[0].equalsIgnoreCase("date")) {
            // The raw tick count of world 0 is printed beside the formatted date; both are read
            // from the same world.
            WorldServer worldServer = MinecraftServer.func_71276_C().field_71305_c[0];
            func_152373_a(commandSender, this, "[B3M] Current date is %s (%s)", new Object[] { getCurrentDateString(), Long.valueOf(worldServer.func_72820_D()) });
          }
          else if (commandArray[0].equalsIgnoreCase("time")) {
            WorldServer worldServer = MinecraftServer.func_71276_C().field_71305_c[0];
            func_152373_a(commandSender, this, "[B3M] Current time is %s (%s)", new Object[] { getCurrentTimeString(), Long.valueOf(worldServer.func_72820_D()) });
          }
          else {
            // a lone number sets the time multiplier
            int multiplier = func_71532_a(commandSender, commandArray[0], -20, 72);
            // multiplier comes from func_71532_a with bounds -20 and 72, and every single word not
            // matched above reaches that call, including a misspelled keyword.
            B3M_Core.setScale(multiplier);
            // When synced with system time, setting a multiplier also calls resetWorldTime on
            // world 0, the same call the system toggle makes in its second branch.
            if (B3M_Core.systemTime.equalsIgnoreCase("yes")) {
              B3M_Core.resetWorldTime(FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[0]);
            }
            // The scale is already stored before this try, so a failure in the packet or message
            // only loses the broadcast and the confirmation.
            try {
              PacketDispatcher.sendPacketToAllPlayers(PacketHandler.createSyncPacket(1));
              func_152373_a(commandSender, this, "[B3M] Time multiplier is now %s", new Object[] { Integer.valueOf(multiplier) });
            } catch (Throwable e) {
              logger.error(e);
            }
          }
        }
        else if (commandArray.length >= 2) {
          // Two or more words set a value. A leading set is dropped by copying the rest into
          // tokens, so set Latitude 45 and Latitude 45 take the same path: set, Latitude, 45 gives
          // startIndex 1 and tokens Latitude, 45.
          int startIndex = commandArray[0].equalsIgnoreCase("set") ? 1 : 0;
          String[] tokens = new String[commandArray.length - startIndex];
          System.arraycopy(commandArray, startIndex, tokens, 0, commandArray.length - startIndex);
          // Each keyword branch reads only tokens[1], so extra words are ignored, for example
          // Latitude 45 99 still stores 45. These branches are tested before the tokens.length
          // greater than 2 block, so such keywords never reach it.
          if (tokens[0].equalsIgnoreCase("VariableSunDeclination")) {
            // parseOption receives the current value as its last argument; the message then
            // reports whatever value ends up stored.
            B3M_Core.variableSunDeclination = Settings.parseOption(tokens[1], B3M_Core.variableSunDeclination);
            func_152373_a(commandSender, this, "[B3M] Variable Sun Declination is now %s", new Object[] { B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("DaylightSaving")) {
            B3M_Core.daylightSaving = Settings.parseOption(tokens[1], B3M_Core.daylightSaving);
            func_152373_a(commandSender, this, "[B3M] Daylight Saving is now %s", new Object[] { B3M_Core.daylightSaving.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("DawnSunAngle")) {
            // reset stores a fixed value written here rather than a configured one; any other word
            // goes to Settings.getOption bounded to -10 and 10.
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.dawnSunAngle = 2.5F;
            } else {
              B3M_Core.dawnSunAngle = Settings.getOption(tokens[1], -10.0F, 10.0F, B3M_Core.dawnSunAngle);
            }
            func_152373_a(commandSender, this, "[B3M] Dawn Sun Angle is now %s", new Object[] { Float.valueOf(B3M_Core.dawnSunAngle) });
          }
          else if (tokens[0].equalsIgnoreCase("SunTilt")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.sunTilt = 0.0F;
            } else {
              B3M_Core.sunTilt = Settings.getOption(tokens[1], -23.5F, 23.5F, B3M_Core.sunTilt);
            }
            func_152373_a(commandSender, this, "[B3M] Sun Tilt is now %s", new Object[] { Float.valueOf(B3M_Core.sunTilt) });
          }
          else if (tokens[0].equalsIgnoreCase("SeasonLength")) {
            // The reset value 91.25 gives 365 days per year in getCurrentDateString, which uses
            // seasonLength times 4 as the year length.
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.seasonLength = 91.25F;
            } else {
              // Rounds to the nearest quarter day: the bounded value is multiplied by 4, rounded
              // and scaled back. For example 30.1 becomes 120.4, rounds to 120 and is stored as
              // 30.0, while 30.2 becomes 120.8, rounds to 121 and gives 30.25. Quarter days keep
              // seasonLength times 4, the year length in days, a whole number, from 28 at the
              // lower bound to 366 at 91.5.
              B3M_Core.seasonLength = Math.round(Settings.getOption(tokens[1], 7.0F, 91.5F, B3M_Core.seasonLength) * 4.0F) * 0.25F;
            }
            func_152373_a(commandSender, this, "[B3M] Season Length is now %s", new Object[] { Float.valueOf(B3M_Core.seasonLength) });
          }
          else if (tokens[0].equalsIgnoreCase("SunSize")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.sunSize = 10.0F;
            } else {
              B3M_Core.sunSize = Settings.getOption(tokens[1], 10.0F, 40.0F, B3M_Core.sunSize);
            }
            func_152373_a(commandSender, this, "[B3M] Sun Size is now %s", new Object[] { Float.valueOf(B3M_Core.sunSize) });
          }
          else if (tokens[0].equalsIgnoreCase("MoonSize")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.moonSize = 10.0F;
            } else {
              B3M_Core.moonSize = Settings.getOption(tokens[1], 10.0F, 40.0F, B3M_Core.moonSize);
            }
            func_152373_a(commandSender, this, "[B3M] Moon Size is now %s", new Object[] { Float.valueOf(B3M_Core.moonSize) });
          }
          else if (tokens[0].equalsIgnoreCase("Latitude")) {
            // Latitude and LocalOffset have no reset word, so reset is passed to
            // Settings.getOption like any other text, with bounds -90 and 90 for both.
            B3M_Core.latitude = Settings.getOption(tokens[1], -90.0F, 90.0F, B3M_Core.latitude);
            func_152373_a(commandSender, this, "[B3M] Latitude is now %s", new Object[] { Float.valueOf(B3M_Core.latitude) });
          }
          else if (tokens[0].equalsIgnoreCase("LocalOffset")) {
            B3M_Core.localOffset = Settings.getOption(tokens[1], -90.0F, 90.0F, B3M_Core.localOffset);
            func_152373_a(commandSender, this, "[B3M] Local Offset is now %s", new Object[] { Float.valueOf(B3M_Core.localOffset) });
          }
          else if (tokens[0].equalsIgnoreCase("ResetWeatherAfterSleep")) {
            B3M_Core.resetWeatherAfterSleep = Settings.parseOption(tokens[1], B3M_Core.resetWeatherAfterSleep);
            func_152373_a(commandSender, this, "[B3M] Reset Weather After Sleep is now %s", new Object[] { B3M_Core.resetWeatherAfterSleep.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("RoundCelestials")) {
            B3M_Core.roundCelestials = Settings.parseOption(tokens[1], B3M_Core.roundCelestials);
            func_152373_a(commandSender, this, "[B3M] Round Celestials is now %s", new Object[] { B3M_Core.roundCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("TintedCelestials")) {
            B3M_Core.tintCelestials = Settings.parseOption(tokens[1], B3M_Core.tintCelestials);
            func_152373_a(commandSender, this, "[B3M] Tinted Celestials is now %s", new Object[] { B3M_Core.tintCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("HideSunTexture")) {
            B3M_Core.hideSunTexture = Settings.parseOption(tokens[1], B3M_Core.hideSunTexture);
            func_152373_a(commandSender, this, "[B3M] Sun Texture is now %s while using a shader pack", new Object[] { B3M_Core.hideSunTexture.equalsIgnoreCase("yes") ? "hidden" : "shown" });
          }
          else if (tokens[0].equalsIgnoreCase("Moonlight")) {
            B3M_Core.moonLight = Settings.parseOption(tokens[1], B3M_Core.moonLight);
            func_152373_a(commandSender, this, "[B3M] Moonlight is now %s", new Object[] { B3M_Core.moonLight.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("DarkerNights")) {
            B3M_Core.darkerNights = Settings.parseOption(tokens[1], B3M_Core.darkerNights);
            func_152373_a(commandSender, this, "[B3M] Darker Nights is now %s", new Object[] { B3M_Core.darkerNights.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("SkyColorMod")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.skyColorMod = 0.75F;
            } else {
              B3M_Core.skyColorMod = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.skyColorMod);
            }
            func_152373_a(commandSender, this, "[B3M] SkyColorMod is now %s", new Object[] { Float.valueOf(B3M_Core.skyColorMod) });
          }
          else if (tokens[0].equalsIgnoreCase("FogColorMod")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.fogColorMod = 0.75F;
            } else {
              B3M_Core.fogColorMod = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.fogColorMod);
            }
            func_152373_a(commandSender, this, "[B3M] FogColorMod is now %s", new Object[] { Float.valueOf(B3M_Core.fogColorMod) });
          }
          else if (tokens[0].equalsIgnoreCase("FogColorModNight")) {
            // The three elements are kept in a fixed ratio: element 1 equals element 0 and element
            // 2 is one and a half times it, capped at 1. The reset values 0.01, 0.01 and 0.015
            // follow the same ratio.
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.fogColorModNight[0] = 0.01F;
              B3M_Core.fogColorModNight[1] = 0.01F;
              B3M_Core.fogColorModNight[2] = 0.015F;
            } else {
              // Only element 0 is bounded by getOption; for example 0.4 gives 0.4, 0.4, 0.6, while
              // 0.8 gives 0.8, 0.8 and 1.2 for element 2.
              B3M_Core.fogColorModNight[0] = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.fogColorModNight[0]);
              B3M_Core.fogColorModNight[1] = B3M_Core.fogColorModNight[0];
              B3M_Core.fogColorModNight[2] = (B3M_Core.fogColorModNight[0] * 1.5F);
              // Needed because 1.5 times a value up to 1 can reach 1.5; in the 0.8 example element
              // 2 is cut from 1.2 to 1.0.
              if (B3M_Core.fogColorModNight[2] > 1.0F) {
                B3M_Core.fogColorModNight[2] = 1.0F;
              }
            }
            func_152373_a(commandSender, this, "[B3M] FogColorModNight is now %s", new Object[] { Float.valueOf(B3M_Core.fogColorModNight[0]) });
          }
          else if (tokens[0].equalsIgnoreCase("ColorsSunriseSunset")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.colorsSunriseSunsetMod = 0.2F;
            } else {
              B3M_Core.colorsSunriseSunsetMod = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.colorsSunriseSunsetMod);
            }
            func_152373_a(commandSender, this, "[B3M] ColorsSunriseSunset is now %s", new Object[] { Float.valueOf(B3M_Core.colorsSunriseSunsetMod) });
          }
          else if (tokens[0].equalsIgnoreCase("CloudBrightness")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.cloudBrightnessMod = 0.5F;
            } else {
              B3M_Core.cloudBrightnessMod = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.cloudBrightnessMod);
            }
            func_152373_a(commandSender, this, "[B3M] Cloud Brightness is now %s", new Object[] { Float.valueOf(B3M_Core.cloudBrightnessMod) });
          }
          else if (tokens[0].equalsIgnoreCase("SunBrightnessFactor")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.sunBrightnessFactor = 0.5F;
            } else {
              B3M_Core.sunBrightnessFactor = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.sunBrightnessFactor);
            }
            func_152373_a(commandSender, this, "[B3M] Sun Brightness Factor is now %s", new Object[] { Float.valueOf(B3M_Core.sunBrightnessFactor) });
          }
          else if (tokens[0].equalsIgnoreCase("CloudBrightnessNight")) {
            // Same derivation as FogColorModNight, with the reset triple 0.02, 0.02, 0.03 in the
            // same 1 to 1 to 1.5 ratio and the same cap on element 2.
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.cloudBrightnessMod2[0] = 0.02F;
              B3M_Core.cloudBrightnessMod2[1] = 0.02F;
              B3M_Core.cloudBrightnessMod2[2] = 0.03F;
            } else {
              B3M_Core.cloudBrightnessMod2[0] = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.cloudBrightnessMod2[0]);
              B3M_Core.cloudBrightnessMod2[1] = B3M_Core.cloudBrightnessMod2[0];
              B3M_Core.cloudBrightnessMod2[2] = (B3M_Core.cloudBrightnessMod2[0] * 1.5F);
              if (B3M_Core.cloudBrightnessMod2[2] > 1.0F) {
                B3M_Core.cloudBrightnessMod2[2] = 1.0F;
              }
            }
            func_152373_a(commandSender, this, "[B3M] Cloud Brightness 2 is now %s", new Object[] { Float.valueOf(B3M_Core.cloudBrightnessMod2[0]) });
          }
          else if (tokens[0].equalsIgnoreCase("SunBrightness")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.sunBrightnessMod = 0.75F;
            } else {
              B3M_Core.sunBrightnessMod = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.sunBrightnessMod);
            }
            func_152373_a(commandSender, this, "[B3M] Sun Brightness is now %s", new Object[] { Float.valueOf(B3M_Core.sunBrightnessMod) });
          }
          else if (tokens[0].equalsIgnoreCase("MoonBrightness")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.moonBrightnessMod = 0.05F;
            } else {
              B3M_Core.moonBrightnessMod = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.moonBrightnessMod);
            }
            func_152373_a(commandSender, this, "[B3M] Moon Brightness is now %s", new Object[] { Float.valueOf(B3M_Core.moonBrightnessMod) });
          }
          else if (tokens[0].equalsIgnoreCase("NightBrightness")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.nightBrightnessMod = 0.05F;
            } else {
              B3M_Core.nightBrightnessMod = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.nightBrightnessMod);
            }
            func_152373_a(commandSender, this, "[B3M] Night Brightness is now %s", new Object[] { Float.valueOf(B3M_Core.nightBrightnessMod) });
          }
          else if (tokens[0].equalsIgnoreCase("StarBrightness")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.starBrightnessMod = 0.5F;
            } else {
              B3M_Core.starBrightnessMod = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.starBrightnessMod);
            }
            func_152373_a(commandSender, this, "[B3M] Star Brightness is now %s", new Object[] { Float.valueOf(B3M_Core.starBrightnessMod) });
          }
          else if (tokens[0].equalsIgnoreCase("StarBrightness2")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.starBrightnessMod2 = 0.8F;
            } else {
              B3M_Core.starBrightnessMod2 = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.starBrightnessMod2);
            }
            func_152373_a(commandSender, this, "[B3M] Star Brightness 2 is now %s", new Object[] { Float.valueOf(B3M_Core.starBrightnessMod2) });
          }
          else if (tokens[0].equalsIgnoreCase("UpdateLightmap1")) {
            // reset stores 1 and 0, the same pair that a weight of 0 would give in the other
            // branch.
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.updateLightmap1L = 1.0F;
              B3M_Core.updateLightmap1R = 0.0F;
            } else {
              // One number sets both weights: it becomes R and L gets 1 minus it, so 0.3 stores
              // 0.7 and 0.3; the current R is what getOption receives as the fallback, since R is
              // the field the number stands for.
              float weight = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.updateLightmap1R);
              B3M_Core.updateLightmap1L = (1.0F - weight);
              B3M_Core.updateLightmap1R = weight;
            }
            func_152373_a(commandSender, this, "[B3M] Lightmap 1 is now %s/%s", new Object[] { Float.valueOf(B3M_Core.updateLightmap1L), Float.valueOf(B3M_Core.updateLightmap1R) });
          }
          else if (tokens[0].equalsIgnoreCase("UpdateLightmap2")) {
            // Same weighting as lightmap 1, applied to the second pair of fields.
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.updateLightmap2L = 1.0F;
              B3M_Core.updateLightmap2R = 0.0F;
            } else {
              float weight = Settings.getOption(tokens[1], 0.0F, 1.0F, B3M_Core.updateLightmap2R);
              B3M_Core.updateLightmap2L = (1.0F - weight);
              B3M_Core.updateLightmap2R = weight;
            }
            func_152373_a(commandSender, this, "[B3M] Lightmap 2 is now %s/%s", new Object[] { Float.valueOf(B3M_Core.updateLightmap2L), Float.valueOf(B3M_Core.updateLightmap2R) });
          }
          else if ((tokens[0].equalsIgnoreCase("Thunder")) && (tokens.length == 2)) {
            // With exactly two tokens, Thunder acts only on reset; any other second word changes
            // nothing here but still falls through to func_76185_a and the sync packet after this
            // chain.
            if (tokens[1].equalsIgnoreCase("reset")) {
              // Copying each entry, rather than assigning the default array, keeps
              // thunderDurationRange a separate array from thunderDurationRangeDefault, so later
              // edits to the live ranges leave the defaults intact.
              B3M_Core.thunderDurationRange[0] = B3M_Core.thunderDurationRangeDefault[0];
              B3M_Core.thunderDurationRange[1] = B3M_Core.thunderDurationRangeDefault[1];
              B3M_Core.thunderDurationRange[2] = B3M_Core.thunderDurationRangeDefault[2];
              B3M_Core.thunderDurationRange[3] = B3M_Core.thunderDurationRangeDefault[3];
              func_152373_a(commandSender, this, "[B3M] Thunder settings are now %s, %s, %s, %s", new Object[] { B3M_Core.thunderDurationRange[0], B3M_Core.thunderDurationRange[1], B3M_Core.thunderDurationRange[2], B3M_Core.thunderDurationRange[3] });
            }
          }
          else if ((tokens[0].equalsIgnoreCase("Rain")) && (tokens.length == 2)) {
            // Same reset-only rule and entry-by-entry copy as Thunder, for rainDurationRange.
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.rainDurationRange[0] = B3M_Core.rainDurationRangeDefault[0];
              B3M_Core.rainDurationRange[1] = B3M_Core.rainDurationRangeDefault[1];
              B3M_Core.rainDurationRange[2] = B3M_Core.rainDurationRangeDefault[2];
              B3M_Core.rainDurationRange[3] = B3M_Core.rainDurationRangeDefault[3];
              func_152373_a(commandSender, this, "[B3M] Rain settings are now %s, %s, %s, %s", new Object[] { B3M_Core.rainDurationRange[0], B3M_Core.rainDurationRange[1], B3M_Core.rainDurationRange[2], B3M_Core.rainDurationRange[3] });
            }
          }
          else if (tokens[0].equalsIgnoreCase("ShowClock")) {
            B3M_Core.showClock = Settings.parseOption(tokens[1], B3M_Core.showClock);
            func_152373_a(commandSender, this, "[B3M] Clock Display is now %s", new Object[] { B3M_Core.showClock.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("ShowDay")) {
            B3M_Core.showDay = Settings.parseOption(tokens[1], B3M_Core.showDay);
            func_152373_a(commandSender, this, "[B3M] Day Display is now %s", new Object[] { B3M_Core.showDay.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("ShowDayOfYear")) {
            B3M_Core.showDayOfYear = Settings.parseOption(tokens[1], B3M_Core.showDayOfYear);
            func_152373_a(commandSender, this, "[B3M] 'Day of Year' Display is now %s", new Object[] { B3M_Core.showDayOfYear.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("ShowDate")) {
            B3M_Core.showDate = Settings.parseOption(tokens[1], B3M_Core.showDate);
            func_152373_a(commandSender, this, "[B3M] Date Display is now %s", new Object[] { B3M_Core.showDate.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("ShowTimeLabel")) {
            B3M_Core.showTimeLabel = Settings.parseOption(tokens[1], B3M_Core.showTimeLabel);
            func_152373_a(commandSender, this, "[B3M] Time label is now %s", new Object[] { B3M_Core.showTimeLabel.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("HPos")) {
            // Horizontal position is bounded to -64 and 4096 and vertical position to -64 and
            // 2304; reset puts both at 4.
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.horizontalPixel = 4;
            } else {
              B3M_Core.horizontalPixel = Settings.getOption(tokens[1], -64, 4096, B3M_Core.horizontalPixel);
            }
            func_152373_a(commandSender, this, "[B3M] Horizontal position is now %s", new Object[] { Integer.valueOf(B3M_Core.horizontalPixel) });
          }
          else if (tokens[0].equalsIgnoreCase("VPos")) {
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.verticalPixel = 4;
            } else {
              B3M_Core.verticalPixel = Settings.getOption(tokens[1], -64, 2304, B3M_Core.verticalPixel);
            }
            func_152373_a(commandSender, this, "[B3M] Vertical position is now %s", new Object[] { Integer.valueOf(B3M_Core.verticalPixel) });
          }
          else if (tokens[0].equalsIgnoreCase("TextSize")) {
            // Text size accepts only 1 or 2, with reset giving 1.
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.textSize = 1;
            } else {
              B3M_Core.textSize = Settings.getOption(tokens[1], 1, 2, B3M_Core.textSize);
            }
            func_152373_a(commandSender, this, "[B3M] Text size is now %s", new Object[] { Integer.valueOf(B3M_Core.textSize) });
          }
          else if (tokens[0].equalsIgnoreCase("F3Mode")) {
            // F3 mode accepts 0 to 2 and, like text size, resets to 1.
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.f3Mode = 1;
            } else {
              B3M_Core.f3Mode = Settings.getOption(tokens[1], 0, 2, B3M_Core.f3Mode);
            }
            func_152373_a(commandSender, this, "[B3M] F3 display mode is now %s", new Object[] { Integer.valueOf(B3M_Core.f3Mode) });
          }
          else if (tokens[0].equalsIgnoreCase("DoesGuiPauseGame")) {
            B3M_Core.doesGuiPauseGame = Settings.parseOption(tokens[1], B3M_Core.doesGuiPauseGame);
            func_152373_a(commandSender, this, "[B3M] DoesGuiPauseGame is now %s", new Object[] { B3M_Core.doesGuiPauseGame.equalsIgnoreCase("yes") ? "enabled" : "disabled" });
          }
          else if (tokens[0].equalsIgnoreCase("SyncInterval")) {
            // The interval, in seconds per the message, is bounded to 0 and 3600 and resets to 1.
            if (tokens[1].equalsIgnoreCase("reset")) {
              B3M_Core.syncInterval = 1;
            } else {
              B3M_Core.syncInterval = Settings.getOption(tokens[1], 0, 3600, B3M_Core.syncInterval);
            }
            func_152373_a(commandSender, this, "[B3M] System time sync interval is now %s seconds", new Object[] { Integer.valueOf(B3M_Core.syncInterval) });
          }
          else if (tokens.length > 2) {
            // Reached only when no keyword branch above matched and there are at least three
            // tokens. Shapes not handled here, such as Thunder with three numbers, are silently
            // ignored.
            if (tokens[0].equalsIgnoreCase("date")) {
              // Setting the date is refused while synced to the system clock, and the exception is
              // thrown before any argument is parsed.
              if (B3M_Core.isSyncedToSystemTime()) {
                throw new WrongUsageException("[B3M] Cannot use 'B3M set date' command while synced to system time", new Object[0]);
              }
              int d = func_71532_a(commandSender, tokens[1], 1, 31);
              int m = func_71532_a(commandSender, tokens[2], 1, 12);
              // Day is bounded 1 to 31 and month 1 to 12; the year is optional, and with only day
              // and month B3M_Core.getCurrentYear supplies it, otherwise it is bounded 1 to 9999.
              int y = tokens.length == 3 ? B3M_Core.getCurrentYear() : func_71532_a(commandSender, tokens[3], 1, 9999);
              Calendar date = Calendar.getInstance();
              // MONTH is zero-based, hence m - 1; DAY_OF_YEAR is read back below.
              date.set(Calendar.DAY_OF_MONTH, d);
              date.set(Calendar.MONTH, m - 1);
              // The year is fixed at 2014, a non-leap year, so DAY_OF_YEAR counts within 365 days,
              // matching the 8760000 ticks per year below; the requested year enters only through
              // y. Calendar is lenient by default, so a day past the month's end such as 31 April
              // rolls over and yields the day of year of 1 May.
              date.set(Calendar.YEAR, 2014);
              // day of year to ticks, with 8760000 ticks (365 days) per year
              long i = date.get(Calendar.DAY_OF_YEAR);
              // Worked example: 1 March of year 2 has day of year 60, so i is 60 times 24000 minus
              // 24000 plus 1 times 8760000, that is 1416000 plus 8760000, or 10176000, the first
              // tick of that date.
              i = i * 24000L - 24000L + (y - 1) * 8760000L;
              long worldTime = MinecraftServer.func_71276_C().field_71305_c[0].func_72820_D();
              // Keeps only the time of day, so the new date keeps the current clock time.
              worldTime %= 24000L;
              // A time of day of 18000 or more is past midnight on the clock, and
              // getCurrentDateString already counts it toward the next day because it adds 6000
              // before dividing by 24000. Taking off one day keeps the shown date as requested:
              // with time of day 20000 and i 10176000 the result is 10172000, and 10178000 divided
              // by 24000 is 424, the same day index as i; without the subtraction it would be 425.
              worldTime = worldTime >= 18000L ? worldTime + i - 24000L : worldTime + i;
              // Only possible when i is 0, the first day of year 1, with a late time of day;
              // adding one 365-day year of ticks wraps it forward, so -4000 becomes 8756000.
              if (worldTime < 0L) {
                worldTime += 8760000L;
              }
              // The result goes to func_76068_b on func_72912_H of world 0, and the message then
              // reads the date back through getCurrentDateString.
              MinecraftServer.func_71276_C().field_71305_c[0].func_72912_H().func_76068_b(worldTime);
              func_152373_a(commandSender, this, "[B3M] Date set to %s", new Object[] { getCurrentDateString() });
            } else if (tokens[0].equalsIgnoreCase("time")) {
              if (B3M_Core.isSyncedToSystemTime()) {
                throw new WrongUsageException("[B3M] Cannot use 'B3M set time' command while synced to system time", new Object[0]);
              }
              // Hours are bounded 0 to 23 and minutes 0 to 59.
              int h = func_71532_a(commandSender, tokens[1], 0, 23);
              int m = func_71532_a(commandSender, tokens[2], 0, 59);
              // Seconds are optional and default to 0; when given they are bounded 0 to 59.
              int s = tokens.length == 3 ? 0 : func_71532_a(commandSender, tokens[3], 0, 59);
              // seconds of the day to ticks (3.6 s per tick), tick 0 being 6:00
              int i = h * 3600 + m * 60 + s;
              // A day of 86400 seconds spans 24000 ticks, so dividing by 3.6 gives ticks after
              // midnight. Example: 7:30:00 is 27000 seconds, that is 7500 ticks, and subtracting
              // 6000 gives 1500, which getCurrentTimeString shows as 7:30. Times before 6:00 come
              // out negative, down to -6000 for 0:00.
              i = (int)(Math.round(i / 3.6D) - 6000L);
              long worldTime = MinecraftServer.func_71276_C().field_71305_c[0].func_72820_D();
              // If the current time of day is 18000 or later, the clock already shows the next
              // date, so one day is added to keep that date; then the new value replaces the time
              // of day within the current 24000-tick day, for example worldTime 30000 with i 1500
              // gives 25500.
              i = worldTime % 24000L >= 18000L ? i + 24000 : i;
              worldTime = worldTime - worldTime % 24000L + i;
              // A negative result occurs when the day start is 0 and i is negative, for example
              // 3:00 on the first day gives -3000; adding 24000 moves it to 21000.
              if (worldTime < 0L) {
                worldTime += 24000L;
              }
              // Written through the same func_76068_b call as the date path, then read back for
              // the message.
              MinecraftServer.func_71276_C().field_71305_c[0].func_72912_H().func_76068_b(worldTime);
              func_152373_a(commandSender, this, "[B3M] Time set to %s", new Object[] { getCurrentTimeString() });
            } else if ((tokens[0].equalsIgnoreCase("Thunder")) && (tokens.length == 5)) {
              // Four numbers replace the thunder ranges through the bounded parseInt: the first
              // two are clamped to 0 and 72000, the last two to 0 and 360000, and text that is not
              // a number stores 0.
              B3M_Core.thunderDurationRange[0] = parseInt(tokens[1], 0, 72000);
              B3M_Core.thunderDurationRange[1] = parseInt(tokens[2], 0, 72000);
              B3M_Core.thunderDurationRange[2] = parseInt(tokens[3], 0, 360000);
              B3M_Core.thunderDurationRange[3] = parseInt(tokens[4], 0, 360000);
              func_152373_a(commandSender, this, "[B3M] Thunder settings are now %s, %s, %s, %s", new Object[] { B3M_Core.thunderDurationRange[0], B3M_Core.thunderDurationRange[1], B3M_Core.thunderDurationRange[2], B3M_Core.thunderDurationRange[3] });
            } else if ((tokens[0].equalsIgnoreCase("Rain")) && (tokens.length == 5)) {
              // Same four bounds as Thunder, applied to rainDurationRange.
              B3M_Core.rainDurationRange[0] = parseInt(tokens[1], 0, 72000);
              B3M_Core.rainDurationRange[1] = parseInt(tokens[2], 0, 72000);
              B3M_Core.rainDurationRange[2] = parseInt(tokens[3], 0, 360000);
              B3M_Core.rainDurationRange[3] = parseInt(tokens[4], 0, 360000);
              func_152373_a(commandSender, this, "[B3M] Rain settings are now %s, %s, %s, %s", new Object[] { B3M_Core.rainDurationRange[0], B3M_Core.rainDurationRange[1], B3M_Core.rainDurationRange[2], B3M_Core.rainDurationRange[3] });
            }
            // Every path through the longer forms returns here, so neither func_76185_a nor the
            // sync packet follows a date, time or four-number Thunder or Rain change.
            return;
          }
          // Reached after each keyword branch of the set chain and by an unmatched two-token
          // input, which changes nothing but still causes this call and the packet.
          B3M_Core.worldData.func_76185_a();
          // Only IOException is caught here, unlike the Throwable catches earlier, so other
          // failures from building or sending the packet reach the caller.
          try {
            PacketDispatcher.sendPacketToAllPlayers(PacketHandler.createSyncPacket(1));
          } catch (IOException e) {
            logger.error(e);
          }
        }
        return;
      }
    }
    // Fallback for the disabled state: set, system and a numeric first word, the forms that change
    // time or settings when enabled, throw WrongUsageException, and so does an empty array; any
    // other word, such as a query keyword, returns with no message.
    if (!B3M_Core.enabled.equalsIgnoreCase("yes")) {
      if (commandArray.length > 0) {
        if ((commandArray[0].equalsIgnoreCase("set")) || (commandArray[0].equalsIgnoreCase("system"))) {
          throw new WrongUsageException("[B3M] Cannot use command while mod is disabled", new Object[0]);
        }
        try {
          // Integer.parseInt only tests for a number: the WrongUsageException thrown inside the
          // try is not a NumberFormatException, so it passes the catch and reaches the caller,
          // while a non-numeric word lands in the catch and returns.
          Integer.parseInt(commandArray[0]);
          throw new WrongUsageException("[B3M] Cannot use command while mod is disabled", new Object[0]);
        } catch (NumberFormatException e) {
          return;
        }
      } else {
        throw new WrongUsageException("[B3M] Cannot use command while mod is disabled", new Object[0]);
      }
    }
    // Reached only with the mod enabled and no arguments, so a bare command reports either the
    // system-time sync or the current multiplier.
    if (B3M_Core.systemTime.equalsIgnoreCase("yes")) {
      func_152373_a(commandSender, this, "[B3M] Game time is synced with system time", new Object[0]);
    } else {
      func_152373_a(commandSender, this, "[B3M] Time multiplier is %s", new Object[] { B3M_Core.getTimeMultiplier() });
    }
  }
  
  /**
   * Candidates depend only on the argument count: one gives every keyword including set, settings,
   * system and reset, two gives the settable keywords for the word after set, three gives yes and
   * no, and more gives null. on and off are in none of the lists. Each list is passed with the
   * whole commandArray to func_71530_a.
   */
  public List func_71516_a(ICommandSender commandSender, String[] commandArray) {
    return commandArray.length == 1 ? func_71530_a(commandArray, new String[] { "set", "settings", "system", "reset", "Latitude", "LocalOffset", "VariableSunDeclination", "DaylightSaving", "DawnSunAngle", "SeasonLength", "SunTilt", "SunSize", "MoonSize", "Moonlight", "DarkerNights", "SkyColorMod", "FogColorMod", "FogColorModNight", "ColorsSunriseSunset", "CloudBrightness", "CloudBrightnessNight", "SunBrightnessFactor", "SunBrightness", "MoonBrightness", "NightBrightness", "StarBrightness", "StarBrightness2", "UpdateLightmap1", "UpdateLightmap2", "RoundCelestials", "TintedCelestials", "HideSunTexture", "ResetWeatherAfterSleep", "Thunder", "Rain", "ShowClock", "ShowDay", "ShowDayOfYear", "ShowDate", "ShowTimeLabel", "HPos", "VPos", "TextSize", "F3Mode", "DoesGuiPauseGame", "SyncInterval", "date", "time" }) : commandArray.length == 2 ? func_71530_a(commandArray, new String[] { "Latitude", "LocalOffset", "VariableSunDeclination", "DaylightSaving", "DawnSunAngle", "SeasonLength", "SunTilt", "SunSize", "MoonSize", "Moonlight", "DarkerNights", "SkyColorMod", "FogColorMod", "FogColorModNight", "ColorsSunriseSunset", "CloudBrightness", "CloudBrightnessNight", "SunBrightnessFactor", "SunBrightness", "MoonBrightness", "NightBrightness", "StarBrightness", "StarBrightness2", "UpdateLightmap1", "UpdateLightmap2", "RoundCelestials", "TintedCelestials", "HideSunTexture", "ResetWeatherAfterSleep", "Thunder", "Rain", "ShowClock", "ShowDay", "ShowDayOfYear", "ShowDate", "ShowTimeLabel", "HPos", "VPos", "TextSize", "F3Mode", "DoesGuiPauseGame", "SyncInterval", "date", "time" }) : commandArray.length == 3 ? func_71530_a(commandArray, new String[] { "yes", "no" }) : null;
  }
  
  /**
   * Converts world 0's tick count to a clock string where tick 0 is 6:00 and 1000 ticks make an
   * hour. For 1500 the hour is 7500 modulo 24000 divided by 1000, that is 7, giving 7:30; for
   * 19000 the hour is 25000 modulo 24000 divided by 1000, that is 1, giving 1:00.
   */
  private static String getCurrentTimeString() {
    long worldTime = MinecraftServer.func_71276_C().field_71305_c[0].func_72820_D();
    int h = (int)((worldTime + 6000L) % 24000L / 1000L);
    // Minutes come from the remainder within the hour and need no 6000 shift because 6000 is a
    // whole number of hours; in the 1500 example, 500 times 60 divided by 1000 gives 30.
    int m = (int)(worldTime % 1000L * 60L / 1000L);
    return String.format("%d:%02d", new Object[] { Integer.valueOf(h), Integer.valueOf(m) });
  }
  
  /**
   * Uses the same day count as set date: days are worldTime plus 6000 divided by 24000, so each
   * date begins at tick 18000 of a day, which getCurrentTimeString shows as 0:00.
   */
  private static String getCurrentDateString() {
    long worldTime = MinecraftServer.func_71276_C().field_71305_c[0].func_72820_D();
    // When synced with the system clock, the day count is laid directly onto the year 2000, a leap
    // year, and the year is printed from that calendar, so day 60 formats as 29-2-2000.
    if (B3M_Core.isSyncedToSystemTime()) {
      int d = (int)((worldTime + 6000L) / 24000L) + 1;
      GregorianCalendar date = new GregorianCalendar();
      date.set(Calendar.YEAR, 2000);
      date.set(Calendar.DAY_OF_YEAR, d);
      return new SimpleDateFormat("d-M-yyyy").format(date.getTime());
    }
    // Unsynced, the day count wraps at seasonLength times 4 days per year. With 91.25 that is 365;
    // tick 10176000 gives 10182000 divided by 24000, or 424, then 424 modulo 365 is 59, plus 1 is
    // day 60.
    int d = (int)((worldTime + 6000L) / 24000L) % (int)(B3M_Core.seasonLength * 4.0F) + 1;
    GregorianCalendar date = new GregorianCalendar();
    // The reference year supplies only month and day, since the pattern prints no year: 2000, with
    // 366 days, is used when seasonLength is above 91.25, which within the set bounds means 91.5;
    // otherwise the non-leap 2014 is used, where day 60 is 1 March.
    date.set(Calendar.YEAR, B3M_Core.seasonLength > 91.25F ? 2000 : 2014);
    date.set(Calendar.DAY_OF_YEAR, d);
    // The year is the number of whole years elapsed plus startYear; in the example above 424
    // divided by 365 is 1, so with startYear 1 the result reads 1-3-0002.
    int y = (int)((worldTime + 6000L) / 24000L) / (int)(B3M_Core.seasonLength * 4.0F) + B3M_Core.startYear;
    return String.format("%s-%04d", new Object[] { new SimpleDateFormat("d-M").format(date.getTime()), Integer.valueOf(y) });
  }
  
  /**
   * Throws NumberFormatException on text that is not a number, unlike the bounded overload below,
   * which logs and returns 0.
   */
  private static int parseInt(String value) {
    return Integer.parseInt(value);
  }
  
  /**
   * Clamps instead of rejecting: with bounds 0 and 72000, 80000 gives 72000 and -5 gives 0.
   * Non-numeric or null input is logged and yields 0, which lies inside every range this class
   * passes, so the Thunder and Rain arrays never receive an out-of-range value from this method.
   */
  private static int parseInt(String value, int min, int max) {
    try {
      int v = Integer.parseInt(value);
      if (v > max) {
        v = max;
      } else if (v < min) {
        v = min;
      }
      return v;
    }
    catch (NumberFormatException e) {
      logger.error("Error reading option: " + e);
    } catch (NullPointerException e) {
      logger.error("Error reading option: " + e);
    }
    return 0;
  }
}
