// Stand-in for Minecraft 1.7.10's IChatComponent: only what B3M calls; not the game.
package net.minecraft.util;

public interface IChatComponent
{
    // The plain text of the message.
    String func_150260_c();
}
