// Stand-in for Minecraft 1.7.10's Minecraft: only what B3M calls; not the game.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.server.integrated.IntegratedServer;

public class Minecraft
{
    private static Minecraft instance;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public GameSettings field_71474_y = new GameSettings();
    public WorldClient field_71441_e;
    public EntityClientPlayerMP field_71439_g;
    public FontRenderer field_71466_p = new FontRenderer();
    // Set by the runner when it starts the single-player server.
    public IntegratedServer integratedServer;

    public Minecraft()
    {
        instance = this;
    }

    public static Minecraft func_71410_x()
    {
        return instance;
    }

    public IntegratedServer func_71401_C()
    {
        return integratedServer;
    }

    // Whether the unicode font is in use.
    public boolean func_152349_b()
    {
        return false;
    }
}
