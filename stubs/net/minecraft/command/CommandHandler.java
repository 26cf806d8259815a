// Stand-in for Minecraft 1.7.10's CommandHandler: only what B3M calls; not the game.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.util.ChatComponentText;

public class CommandHandler
{
    // Names and aliases, in sorted order.
    private final Map<String, ICommand> commands = new TreeMap<String, ICommand>();

    public ICommand func_71560_a(ICommand command)
    {
        commands.put(command.func_71517_b(), command);
        List aliases = command.func_71514_a();
        if (aliases != null)
        {
            for (Object alias : aliases)
            {
                // A key already taken is kept here, even when it is another command's alias, while
                // the game lets a later alias replace it unless the key is a command's own name.
                commands.putIfAbsent((String) alias, command);
            }
        }
        return command;
    }

    // Runs "/name args" or "name args"; returns 1 when the command ran through, else 0.
    public int func_71556_a(ICommandSender sender, String line)
    {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
        ICommand command = commands.get(words[0]);
        String reply;
        try
        {
            if (command == null)
            {
                reply = "Unknown command. Try /help for a list of commands";
            }
            else if (!command.func_71519_b(sender))
            {
                reply = "You do not have permission to use this command";
            }
            else
            {
                // Forge's handler first posts a cancellable command event, but none is posted
                // here.
                command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
                return 1;
            }
        }
        catch (WrongUsageException e)
        {
            reply = "Usage: " + e.getMessage();
        }
        catch (CommandException e)
        {
            reply = e.getMessage();
        }
        catch (Throwable t)
        {
            reply = "An unknown error occurred while attempting to perform this command";
        }
        sender.func_145747_a(new ChatComponentText(reply));
        return 0;
    }

    // One word gives the command names it starts; more give the command's own options.
    public List func_71558_b(ICommandSender sender, String line)
    {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ", -1);
        List result = new ArrayList();
        if (words.length == 1)
        {
            for (Map.Entry<String, ICommand> entry : commands.entrySet())
            {
                if (entry.getKey().regionMatches(true, 0, words[0], 0, words[0].length()) && entry.getValue().func_71519_b(sender))
                {
                    result.add(entry.getKey());
                }
            }
        }
        else if (commands.containsKey(words[0]))
        {
            List options = commands.get(words[0]).func_71516_a(sender, Arrays.copyOfRange(words, 1, words.length));
            if (options != null)
            {
                result.addAll(options);
            }
        }
        return result;
    }
}
