// Stand-in for Minecraft 1.7.10's NumberInvalidException: only what B3M calls; not the game.
package net.minecraft.command;

public class NumberInvalidException extends CommandException
{
    public NumberInvalidException(String format, Object... args)
    {
        super(format, args);
    }
}
