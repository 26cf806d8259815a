// Stand-in for Minecraft 1.7.10's ScaledResolution: only what B3M calls; not the game.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * Only the scale factor is worked out here; the scaled width and height are not kept.
 */
public class ScaledResolution
{
    private int scaleFactor = 1;

    public ScaledResolution(Minecraft mc, int width, int height)
    {
        int guiScale = mc.field_71474_y.field_74335_Z == 0 ? 1000 : mc.field_71474_y.field_74335_Z;
        while (scaleFactor < guiScale && width / (scaleFactor + 1) >= 320 && height / (scaleFactor + 1) >= 240)
        {
            ++scaleFactor;
        }
        if (mc.func_152349_b() && scaleFactor % 2 != 0 && scaleFactor != 1)
        {
            --scaleFactor;
        }
    }

    public int func_78325_e()
    {
        return scaleFactor;
    }
}
