// Stand-in for Minecraft 1.7.10's ServerCommandManager: only what B3M calls; not the game.
package net.minecraft.command;

/**
 * Unlike the game's manager, this one registers no built-in commands such as /time, so only mods
 * add any.
 */
public class ServerCommandManager extends CommandHandler
{
}
