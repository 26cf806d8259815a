package melbelor.B3M;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;

public class WorldEvents
{
    /**
     * Called when a world is loaded.
     * Sets up world-specific variables and, on the server side,
     * changes the world date/time to the configured start values.
     */
    @SubscribeEvent
    public void onWorldLoad(WorldEvent.Load event)
    {
        // run for the main overworld only
        if (event.world.field_73011_w.field_76574_g == 0)
        {
            B3M_Core.world = event.world;
            // worldData is loaded only while it is null; onWorldUnload clears it, so each new
            // overworld load reads it again.
            if (B3M_Core.worldData == null)
            {
                B3M_Core.worldData = WorldData.get(event.world);
                B3M_Core.worldData.func_76185_a();
            }
            
            // world and worldData are set even when the mod is disabled; only the date and time
            // changes are skipped.
            if (!B3M_Core.isModEnabled())
            {
                return;
            }
            
            if (FMLCommonHandler.instance().getEffectiveSide() == Side.SERVER)
            {
                if (event.world.func_82737_E() < 20) // run only if world has just been created
                {
                    if (B3M_Core.startDate > 0)
                    {
                        // With the dawn override on, startDate is used as is; otherwise it is
                        // moved to the next dawn only when both options are "yes".
                        if (Settings.shouldOverrideDawn())
                        {
                            event.world.func_72912_H().func_76068_b(B3M_Core.startDate);
                        }
                        else if (B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") && B3M_Core.startOnDawn.equalsIgnoreCase("yes"))
                        {
                            long dawnTime = getDawnTime(event.world, B3M_Core.startDate);
                            event.world.func_72912_H().func_76068_b(dawnTime);
                        }
                    }
                    else if (B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") && B3M_Core.startOnDawn.equalsIgnoreCase("yes"))
                    {
                        long dawnTime = getDawnTime(event.world, event.world.func_72912_H().func_82573_f());
                        event.world.func_72912_H().func_76068_b(dawnTime);
                    }
                }
                
                if (B3M_Core.systemTime.equalsIgnoreCase("yes"))
                {
                    B3M_Core.initSystemTime(FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[0]);
                }
                else if (B3M_Core.worldTime > 0)
                {
                    // restore the stored world time
                    B3M_Core.resetWorldTime(FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[0]);
                }
            }
        }
    }
    
    /**
     * Called when a world is unloaded.
     * Performs some cleanup and saves config settings.
     */
    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event)
    {
        if (event.world.field_73011_w.field_76574_g == 0) // run for the main overworld only
        {
            B3M_Core.world = null;
            B3M_Core.worldData = null;

            // Saves only when the calling thread's side matches the physical side, so an
            // integrated client saves once from its own thread and not from its server thread.
            if (FMLCommonHandler.instance().getEffectiveSide() == FMLCommonHandler.instance().getSide())
            {
                Settings.saveConfig();
            }
        }
    }
    
    /**
     * Finds the first dawn at or after the given time, used to move the
     * start date to dawn when startOnDawn is set to yes.
     */
    static long getDawnTime(World world, long time)
    {
        // With system time or the mod off, the time is returned unchanged.
        if (B3M_Core.systemTime.equalsIgnoreCase("yes") || !B3M_Core.isModEnabled())
        {
            return time;
        }
        
        int c = 200; // reduces the number of search steps (1200 - c)
        long t = 0;
        
        double seasonalTilt = B3M_Core.getSunTilt(time, 0);
        double drawDist = 100D * Math.cos(Math.toRadians(seasonalTilt));
        double seasonalDist = 100D * Math.sin(Math.toRadians(seasonalTilt));
        float celestialAngle = B3M_Core.getCelestialAngle(world, time, 0.0F);
        float angle = B3M_Core.getSunHeightAngle(celestialAngle, drawDist, seasonalDist);
        // If the sun is already above the dawn angle or it is past tick 12000, restart from tick
        // 2000: the same day if still before 2000, else the next day (e.g. tick 15000 becomes time
        // + 11000).
        if (angle > B3M_Core.dawnSunAngle || B3M_Core.getTickInDay(time) >= 12000L)
        {
            if (B3M_Core.getTickInDay(time) < 2000L)
            {
                time = time - B3M_Core.getTickInDay(time) + 2000L;
            }
            else
            {
                time = time + 24000L - B3M_Core.getTickInDay(time) + 2000L;
            }
        }
        else
        {
            // Sets the scan to end at tick 12000 of the day, e.g. tick 5000 gives c = 500 and 701
            // steps up to time + 7000.
            c = (int)(B3M_Core.getTickInDay(time) / 10L);
            if (c < 200) 
            {
                c = 200;
            }
        }
        
        // scan forwards in steps of 10 ticks; once dawn is found,
        // step back tick by tick to find the earliest dawn time
        for (int i = 0; i <= (1200 - c); i++)
        {
            t = time + (i * 10);
            seasonalTilt = B3M_Core.getSunTilt(t, 0);
            drawDist = 100D * Math.cos(Math.toRadians(seasonalTilt));
            seasonalDist = 100D * Math.sin(Math.toRadians(seasonalTilt));
            celestialAngle = B3M_Core.getCelestialAngle(world, t, 0.0F);
            angle = B3M_Core.getSunHeightAngle(celestialAngle, drawDist, seasonalDist);
            if (angle >= B3M_Core.dawnSunAngle) // is dawn - return this time
            {
                // The result is never earlier than tick 2000 of its day.
                if (B3M_Core.getTickInDay(t) <= 2000L)
                {
                    return (t - B3M_Core.getTickInDay(t) + 2000L);
                }
                
                // check back for actual earliest (dawn) time
                for (int j = 1; j < 10; j++)
                {
                    seasonalTilt = B3M_Core.getSunTilt(t - j, 0);
                    drawDist = 100D * Math.cos(Math.toRadians(seasonalTilt));
                    seasonalDist = 100D * Math.sin(Math.toRadians(seasonalTilt));
                    celestialAngle = B3M_Core.getCelestialAngle(world, t - j, 0.0F);
                    angle = B3M_Core.getSunHeightAngle(celestialAngle, drawDist, seasonalDist);
                    if (angle < B3M_Core.dawnSunAngle)
                    {
                        return (t - (j - 1)); // dawn reached already at previous time so return
                    }
                }
                
                // All nine earlier ticks were at or above the dawn angle.
                return (t - 9);
            }
        }
        
        // no dawn found - fall back to noon of that day
        return time - B3M_Core.getTickInDay(time) + 12000L;
    }
}
