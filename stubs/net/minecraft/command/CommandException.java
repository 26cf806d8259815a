// Stand-in for Minecraft 1.7.10's CommandException: only what B3M calls; not the game.
package net.minecraft.command;

// The message is the format filled in with the arguments.
public class CommandException extends RuntimeException
{
    /**
     * The game keeps the format as a translation key with its arguments, but here it is filled in
     * at once.
     */
    public CommandException(String format, Object... args)
    {
        super(String.format(format, args));
    }
}
