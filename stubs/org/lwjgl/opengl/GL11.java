// Stand-in for LWJGL 2's GL11: only what B3M calls; not the renderer. These draw nothing.
package org.lwjgl.opengl;

/**
 * Calls here need no GL context, unlike LWJGL, which throws without one.
 */
public class GL11
{
    public static void glPushMatrix()
    {
    }

    public static void glPopMatrix()
    {
    }

    public static void glScaled(double x, double y, double z)
    {
    }
}
