// Stand-in for Minecraft 1.7.10's FontRenderer: only what B3M calls; not the game. It prints.
package net.minecraft.client.gui;

public class FontRenderer
{
    // Six pixels a character; a formatting code (section sign and the letter after it) takes none.
    public int func_78256_a(String text)
    {
        int width = 0;
        for (int i = 0; i < text.length(); i++)
        {
            if (text.charAt(i) == '\u00a7')
            {
                i++;
            }
            else
            {
                width += 6;
            }
        }
        return width;
    }

    // Draws with a shadow: here it prints the text and where it would be drawn.
    public int func_78261_a(String text, int x, int y, int color)
    {
        System.out.println("draw " + x + "," + y + ": " + text);
        return x + func_78256_a(text);
    }
}
