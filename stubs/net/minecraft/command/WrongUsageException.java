// Stand-in for Minecraft 1.7.10's WrongUsageException: only what B3M calls; not the game.
package net.minecraft.command;

public class WrongUsageException extends CommandException
{
    public WrongUsageException(String format, Object... args)
    {
        super(format, args);
    }
}
