// Stand-in for Minecraft 1.7.10's GameSettings: only what B3M calls; not the game.
package net.minecraft.client.settings;

public class GameSettings
{
    // The debug screen (F3).
    public boolean field_74330_P;
    public String field_74363_ab = "en_US";
    // The GUI scale: 0 is as large as fits.
    public int field_74335_Z;
}
