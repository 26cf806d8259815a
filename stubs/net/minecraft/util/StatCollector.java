// Stand-in for Minecraft 1.7.10's StatCollector: only what B3M calls; not the game.
package net.minecraft.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import net.minecraft.client.Minecraft;

public class StatCollector
{
    private static List<String> domains = new ArrayList<String>();
    private static String language;
    private static Map<String, String> table;

    // The runner names the loaded mods' asset folders (their lowercased modids).
    public static void setDomains(List<String> modDomains)
    {
        domains = modDomains;
        language = null;
    }

    // Translates into the game's language, with en_US beneath it; the key itself when missing.
    public static String func_74838_a(String key)
    {
        String lang = Minecraft.func_71410_x().field_71474_y.field_74363_ab;
        if (!lang.equals(language))
        {
            table = new HashMap<String, String>();
            read("en_US");
            read(lang);
            language = lang;
        }
        String value = table.get(key);
        return value == null ? key : value;
    }

    /**
     * Only the mods' own lang files are read, so the game's own keys come back untranslated,
     * unlike the game, which also loads its own lang files.
     */
    private static void read(String lang)
    {
        for (String domain : domains)
        {
            InputStream in = StatCollector.class.getClassLoader().getResourceAsStream("assets/" + domain + "/lang/" + lang + ".lang");
            if (in != null)
            {
                Scanner lines = new Scanner(in, "UTF-8");
                while (lines.hasNextLine())
                {
                    String line = lines.nextLine();
                    int i = line.indexOf('=');
                    if (i > 0 && !line.startsWith("#"))
                    {
                        table.put(line.substring(0, i), line.substring(i + 1));
                    }
                }
                lines.close();
            }
        }
    }
}
