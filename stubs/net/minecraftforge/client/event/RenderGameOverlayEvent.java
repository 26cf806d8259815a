// Stand-in for Forge 1.7.10's RenderGameOverlayEvent: only what B3M calls; not the game.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;
import java.util.ArrayList;

/**
 * Carries only the tick fraction and element type, while Forge's overlay event also holds the
 * scaled resolution and mouse position, and its ElementType lists many more elements.
 */
public class RenderGameOverlayEvent extends Event
{
    public final float partialTicks;
    public final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ElementType type)
    {
        this.partialTicks = partialTicks;
        this.type = type;
    }

    public enum ElementType
    {
        ALL, TEXT
    }

    @Cancelable
    public static class Pre extends RenderGameOverlayEvent
    {
        public Pre(float partialTicks, ElementType type)
        {
            super(partialTicks, type);
        }
    }

    public static class Post extends RenderGameOverlayEvent
    {
        public Post(float partialTicks, ElementType type)
        {
            super(partialTicks, type);
        }
    }

    public static class Text extends Pre
    {
        public final ArrayList<String> left;
        public final ArrayList<String> right;

        public Text(float partialTicks, ArrayList<String> left, ArrayList<String> right)
        {
            super(partialTicks, ElementType.TEXT);
            this.left = left;
            this.right = right;
        }
    }
}
