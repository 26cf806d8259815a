/*
 * Draws an in-game clock, with an optional date row, on the HUD and adds extra rows to the F3
 * debug text. renderGameOverlay handles two overlay passes. On the non-cancelable ALL pass it
 * calls getHudData, which reads the world time into the shared static fields currentTime and
 * currentDate. Only if that returns true does it store a fresh ScaledResolution and call showHUD,
 * which draws those fields. On the cancelable TEXT pass, with mc.field_71474_y.field_74330_P set,
 * it appends time, seed and sun rows to the left list and a mod row to the right list, and
 * rewrites the existing "f: " and "lc: " rows.
 */
package melbelor.B3M;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.Direction;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StatCollector;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

/**
 *  Вывод часов и даты на экран, а также дополнительных строк на отладочном экране F3
 */
@SideOnly(Side.CLIENT)
public class B3M_GuiIngame
{
    /**
     * Static, so every instance shares it; showHUD, getHudData and getScale all read it and need
     * the constructor to have run first.
     */
    private static Minecraft mc;
    private static World world;
    private static long worldTime;
    private static String currentTime;
    private static String currentDate;
    private static int currentHours;
    private static int currentMins;
    private static int currentDay;

    private static ScaledResolution scaledResolution;

    public B3M_GuiIngame(Minecraft minecraft)
    {
        mc = minecraft;
    }

    @SubscribeEvent
    public void renderGameOverlay(RenderGameOverlayEvent event)
    {
        if (!B3M_Core.isModEnabled())
        {
            return;
        }

        // Forge's Pre overlay event is cancelable and Post is not, so this branch picks the
        // post-render ALL event, and the clock is drawn once per frame on top of the vanilla
        // overlay.
        if (event.type == RenderGameOverlayEvent.ElementType.ALL && !event.isCancelable())
        {
            if (B3M_Core.showClock.equalsIgnoreCase("yes") && getHudData())
            {
                // Rebuilt each frame from mc.field_71443_c and mc.field_71440_d, so a resized
                // window is picked up before showHUD reads this field.
                scaledResolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
                showHUD(event.partialTicks);
            }
        }
        else if (event.type == RenderGameOverlayEvent.ElementType.TEXT && event.isCancelable() && mc.field_71474_y.field_74330_P)
        {
            List<String> left = ((RenderGameOverlayEvent.Text) event).left;

            if (B3M_Core.f3Mode > 0)
            {
                long worldTime = mc.field_71441_e.func_72912_H().func_76073_f();
                // 1000 ticks make an hour, and the +6000 offset makes tick 0 show as 6:00. For
                // example, worldTime 1500 gives (7500 % 24000) / 1000 = 7, and m = 500 * 60 / 1000
                // = 30, so the row reads 07:30 on day 1.
                int h = (int)((worldTime + 6000L) % 24000L / 1000L);
                int m = (int)(worldTime % 1000L * 60L / 1000L);
                // Day is 1-based here, while getHudData keeps a 0-based day and adds 1 only where
                // it prints it.
                int d = (int)((worldTime + 6000L) / 24000L) + 1;

                // The seed is read from the first world of mc.func_71401_C(), so the row is added
                // only when that call returns non-null and hideSeed is "no".
                if (B3M_Core.hideSeed.equalsIgnoreCase("no") && mc.func_71401_C() != null)
                {
                    WorldServer currentServer = mc.func_71401_C().field_71305_c[0];
                    // A seed of exactly 0 is left out of the list.
                    if (currentServer.func_72905_C() != 0L)
                    {
                        left.add("Seed: " + currentServer.func_72905_C());
                    }
                }

                // A null entry is appended as a separator before the mod's own rows, the same way
                // as on the right list.
                left.add(null);
                left.add(String.format("Time: %02d:%02d (%d) Day: %d", h, m, worldTime, d));
                left.add(String.format("Multiplier: %d (%s)", B3M_Core.getTimeMultiplier(), B3M_Core.tickScale));

                if (B3M_Core.f3Mode == 2)
                {
                    float celestialAngle = B3M_Core.getCelestialAngle(mc.field_71441_e, worldTime, 0.0F);

                    // Prints the unmodified and the mod's adjusted celestial angle side by side,
                    // both computed for the same worldTime with partial tick 0.
                    left.add(String.format("CelestialAngle: %.5f (%.5f), SeasonVector: %.5f", celestialAngle, B3M_Core.getModdedCelestialAngle(mc.field_71441_e, worldTime, 0.0F), B3M_Core.getSeasonVector(worldTime)));
                    // Declination is printed as the negated sun tilt.
                    left.add(String.format("SunDeclination: %.2f", -B3M_Core.getSunTilt(worldTime, 0.0F)));
                    left.add(String.format("SunHeightAngle: %.2f, SunHeading: %.2f", B3M_Core.getSunHeightAngle(celestialAngle), B3M_Core.getSunHeading(0.0F)));
                    left.add(String.format("Latitude: %.5f, LocalOffset: %.5f", B3M_Core.getLatitude(), B3M_Core.getLongitudeOffset()));
                }
            }

            List<String> right = ((RenderGameOverlayEvent.Text) event).right;
            right.add(null);
            right.add(String.format("%s %s-%s", ModInfo.modId, ModInfo.modVersion, ModInfo.modBuild));

            String s;
            // Rewrites vanilla rows in place by matching their prefixes; null separators are
            // skipped.
            for (int i = 0; i < left.size(); ++i)
            {
                s = left.get(i);

                if (s != null)
                {
                    if (s.startsWith("f: "))
                    {
                        float yaw = mc.field_71439_g.field_70177_z;
                        // Turns yaw into a quarter index, for example yaw 100 gives floor(100 * 4
                        // / 360 + 0.5) = floor(1.61) = 1, and & 3 keeps the index in 0..3 for
                        // negative or wrapped yaw.
                        int heading = MathHelper.func_76128_c(mc.field_71439_g.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;

                        // (yaw + 540) % 360 shifts yaw by half a turn, for example 100 becomes 280
                        // and -30 becomes 150. Pitch is printed negated.
                        left.set(i, String.format("f: %d (%s) / %.2f // p: %.2f", heading, Direction.field_82373_c[heading], (yaw + 540.0F) % 360.0F, -mc.field_71439_g.field_70125_A));
                    }
                    else if (s.startsWith("lc: "))
                    {
                        int x = MathHelper.func_76128_c(mc.field_71439_g.field_70165_t);
                        int z = MathHelper.func_76128_c(mc.field_71439_g.field_70161_v);
                        int y = MathHelper.func_76128_c(mc.field_71439_g.field_70121_D.field_72338_b);
                        // x & 15 and z & 15 below turn world block coordinates into positions
                        // inside this chunk.
                        Chunk chunk = mc.field_71441_e.func_72938_d(x, z);
                        left.set(i, String.format("lc: %d b: %s bl: %d sl: %d rl: %d", chunk.func_76625_h() + 15, chunk.func_76591_a(x & 15, z & 15, mc.field_71441_e.func_72959_q()).field_76791_y, chunk.func_76614_a(EnumSkyBlock.Block, x & 15, y, z & 15), chunk.func_76614_a(EnumSkyBlock.Sky, x & 15, y, z & 15), chunk.func_76629_c(x & 15, y, z & 15, mc.field_71441_e.func_72967_a(0.0F))));
                        // The scan stops at the first "lc: " row, so an "f: " row that appears
                        // after it in the list would not be rewritten.
                        break;
                    }
                }
            }
        }
    }

    private static boolean getHudData()
    {
        world = mc.field_71441_e;

        if (world != null)
        {
            WorldInfo worldInfo = world.func_72912_H();
            long t = worldInfo.func_76073_f();
            int h = (int)((t + 6000L) % 24000L / 1000L);
            int m = (int)(t % 1000L * 60L / 1000L);
            // This day index is 0-based; the printed day adds 1.
            int d = (int)((t + 6000L) / 24000L);

            worldTime = t;
            currentHours = h;
            currentMins = m;
            currentDay = d;

            // The calendar is pinned to the leap year 2000 with day-of-year currentDay + 1.
            // GregorianCalendar is lenient by default, so days past 366 roll into later years
            // instead of failing.
            GregorianCalendar date = new GregorianCalendar();
            date.set(Calendar.YEAR, 2000);
            date.set(Calendar.DAY_OF_YEAR, currentDay + 1);

            if (B3M_Core.showTimeLabel.equalsIgnoreCase("yes"))
            {
                if (B3M_Core.showDay.equalsIgnoreCase("yes"))
                {
                    // The day shown is picked in three ways. With showDayOfYear and systemTime, it
                    // is the calendar's day of year. With showDayOfYear alone, it is currentDay
                    // mod (int)(seasonLength * 4) + 1, so seasonLength 7 gives a 28-day year and
                    // day 30 shows as 3. Otherwise it is currentDay + 1.
                    currentTime = String.format("%s \u00A7f%d:%02d \u00A7r- %s\u00A7f %d", StatCollector.func_74838_a("text.B3M.time"), currentHours, currentMins, StatCollector.func_74838_a("text.B3M.day"), B3M_Core.showDayOfYear.equalsIgnoreCase("yes") ? B3M_Core.systemTime.equalsIgnoreCase("yes") ? date.get(Calendar.DAY_OF_YEAR) : currentDay % (int) (B3M_Core.seasonLength * 4F) + 1 : currentDay + 1);
                }
                else
                {
                    currentTime = String.format("%s \u00A7f%d:%02d", StatCollector.func_74838_a("text.B3M.time"), currentHours, currentMins);
                }
            }
            else
            {
                if (B3M_Core.showDay.equalsIgnoreCase("yes"))
                {
                    currentTime = String.format("\u00A7f%d:%02d \u00A7r- %s\u00A7f %d", currentHours, currentMins, StatCollector.func_74838_a("text.B3M.day"), B3M_Core.showDayOfYear.equalsIgnoreCase("yes") ? B3M_Core.systemTime.equalsIgnoreCase("yes") ? date.get(Calendar.DAY_OF_YEAR) : currentDay % (int) (B3M_Core.seasonLength * 4F) + 1 : currentDay + 1);
                }
                else
                {
                    currentTime = String.format("\u00A7f%d:%02d", currentHours, currentMins);
                }
            }

            if (B3M_Core.showDate.equalsIgnoreCase("yes"))
            {
                if (B3M_Core.systemTime.equalsIgnoreCase("yes"))
                {
                    // For ru_RU the month name comes from the text.B3M.monthN localization key and
                    // replaces the # placeholder, instead of SimpleDateFormat's MMMM name.
                    if (mc.field_71474_y.field_74363_ab.equalsIgnoreCase("ru_RU"))
                    {
                        String s = new SimpleDateFormat("d # yyyy").format(date.getTime()).replace("#", StatCollector.func_74838_a("text.B3M.month" + (date.get(Calendar.MONTH) + 1)));
                        currentDate = String.format("\u00A7f%s", s);
                    }
                    else
                    {
                        currentDate = String.format("\u00A7f%s", new SimpleDateFormat("d MMMM yyyy").format(date.getTime()));
                    }
                }
                else
                {
                    // A year of seasonLength * 4 days uses leap year 2000 when it exceeds 365
                    // (91.5 gives 366) and the common year 2014 otherwise, so every day index of
                    // that year maps onto a valid date.
                    date.set(Calendar.YEAR, B3M_Core.seasonLength > 91.25F ? 2000 : 2014);
                    date.set(Calendar.DAY_OF_YEAR, currentDay % (int) (B3M_Core.seasonLength * 4F) + 1);

                    if (mc.field_71474_y.field_74363_ab.equalsIgnoreCase("ru_RU"))
                    {
                        String s = new SimpleDateFormat("d # ").format(date.getTime()).replace("#", StatCollector.func_74838_a("text.B3M.month" + (date.get(Calendar.MONTH) + 1)));
                        // The year number counts whole mod years on from startYear. For example,
                        // seasonLength 7 and currentDay 60 give year startYear + 2 on day 60 % 28
                        // + 1 = 5. The year is zero-padded to four digits.
                        currentDate = String.format("\u00A7f%s%04d", s, currentDay / (int) (B3M_Core.seasonLength * 4F) + B3M_Core.startYear);
                    }
                    else
                    {
                        currentDate = String.format("\u00A7f%s%04d", new SimpleDateFormat("d MMMM ").format(date.getTime()), currentDay / (int) (B3M_Core.seasonLength * 4F) + B3M_Core.startYear);
                    }
                }
            }

            return true;
        }

        return false;
    }

    private static void showHUD(float partialTicks)
    {
        // Nothing is drawn while mc.field_71474_y.field_74330_P is set, the flag the TEXT branch
        // requires, so the clock is hidden whenever the extra debug rows are shown.
        if (B3M_Core.showClock.equalsIgnoreCase("yes") && !mc.field_71474_y.field_74330_P && world != null)
        {
            FontRenderer fontRenderer = mc.field_71466_p;

            GL11.glPushMatrix();
            // Divides out scaledResolution.func_78325_e() and then applies getScale's factor, so
            // the configured positions and the clamps below are in units of getScale's result.
            GL11.glScaled(1.0D / scaledResolution.func_78325_e(), 1.0D / scaledResolution.func_78325_e(), 1.0D);
            double scale = getScale(scaledResolution);
            GL11.glScaled(scale, scale, 1.0D);

            // Рисуем текстовую строку
            int horizontalPixel = B3M_Core.horizontalPixel;
            int verticalPixel = B3M_Core.verticalPixel;
            int textWidth = fontRenderer.func_78256_a(currentTime);

            // Keeps the text at least 2 units from the right edge. For example, a field_71443_c of
            // 1920 at scale 2 is 960 units wide, so 40-unit-wide text may start no later than 918.
            // The left clamp is checked only when the right one did not apply.
            if (horizontalPixel > (int)(mc.field_71443_c / scale) - textWidth - 2)
            {
                horizontalPixel = (int)(mc.field_71443_c / scale) - textWidth - 2;
            }
            else if (horizontalPixel < 2)
            {
                horizontalPixel = 2;
            }

            // Rows are 10 units tall, and this clamp keeps the clock row on screen, and the date
            // row below it when the date is shown.
            int rowsHeight = B3M_Core.showDate.equalsIgnoreCase("yes") && currentDate != null ? 20 : 10;
            if (verticalPixel > (int)(mc.field_71440_d / scale) - rowsHeight)
            {
                verticalPixel = (int)(mc.field_71440_d / scale) - rowsHeight;
            }
            else if (verticalPixel < 2)
            {
                verticalPixel = 2;
            }

            fontRenderer.func_78261_a(currentTime, horizontalPixel, verticalPixel, 16769024);

            if (B3M_Core.showDate.equalsIgnoreCase("yes") && currentDate != null)
            {
                // The date row sits one 10-unit row below the clock at the same x.
                verticalPixel += 10;
                fontRenderer.func_78261_a(currentDate, horizontalPixel, verticalPixel, 16769024);
            }

            GL11.glPopMatrix();
        }
    }

    /**
     * Returns 2 whenever mc.func_152349_b() is true, ignoring textSize. Otherwise it halves the
     * resolution's scale rounding up, so 3 becomes 2 and 1 stays 1, and multiplies the result by
     * textSize.
     */
    private static double getScale(ScaledResolution scaledResolution)
    {
        if (mc.func_152349_b())
        {
            return 2.0D;
        }

        int scale = scaledResolution.func_78325_e() + 1 >> 1;

        if (mc.field_71474_y.field_74335_Z == 2)
        {
            int i;
            // When field_74335_Z is 2, it finds the largest step that still fits (i + 1) * 320 by
            // (i + 1) * 240. For 1920x1080, i stops at 4 because 5 * 240 exceeds 1080, and scale
            // becomes 5 >> 1 = 2.
            for (i = 1; mc.field_71443_c >= (i + 1) * 320 && mc.field_71440_d >= (i + 1) * 240; ++i) {}

            scale = i + 1 >> 1;
        }

        return scale * B3M_Core.textSize;
    }
}
