// Stand-in for Minecraft 1.7.10's CommandBase: only what B3M calls; not the game.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.ChatComponentText;

public abstract class CommandBase implements ICommand
{
    public int func_82362_a()
    {
        return 4;
    }

    public List func_71514_a()
    {
        return null;
    }

    public boolean func_71519_b(ICommandSender sender)
    {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    public List func_71516_a(ICommandSender sender, String[] args)
    {
        return null;
    }

    public static void func_152373_a(ICommandSender sender, ICommand command, String format, Object... args)
    {
        // Here only the sender hears the filled-in text, whereas the game treats the format as a
        // translation key and also tells other operators.
        sender.func_145747_a(new ChatComponentText(String.format(format, args)));
    }

    public static int func_71532_a(ICommandSender sender, String text, int min, int max)
    {
        int value;
        try
        {
            value = Integer.parseInt(text);
        }
        catch (NumberFormatException e)
        {
            throw new NumberInvalidException("'%s' is not a valid number", text);
        }
        if (value < min)
        {
            throw new NumberInvalidException("The number you have entered (%d) is too small, it must be at least %d", value, min);
        }
        if (value > max)
        {
            throw new NumberInvalidException("The number you have entered (%d) is too big, it must be at most %d", value, max);
        }
        return value;
    }

    // The options that start with the last argument, ignoring case.
    public static List func_71530_a(String[] args, String... options)
    {
        String last = args[args.length - 1];
        List<String> matches = new ArrayList<String>();
        for (String option : options)
        {
            if (option.regionMatches(true, 0, last, 0, last.length()))
            {
                matches.add(option);
            }
        }
        return matches;
    }
}
