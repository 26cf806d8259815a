// Stand-in for Minecraft 1.7.10's ICommandSender: only what B3M calls; not the game.
package net.minecraft.command;

import net.minecraft.util.IChatComponent;

public interface ICommandSender
{
    // Shows a chat message to the sender.
    void func_145747_a(IChatComponent message);

    // Whether the sender may use a command needing this permission level.
    boolean func_70003_b(int level, String commandName);
}
