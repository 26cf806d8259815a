// Stand-in for Minecraft 1.7.10's WorldSavedData: only what B3M calls; not the game.
package net.minecraft.world;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Unlike the game's class, this one does not keep the name passed to its constructor.
 */
public abstract class WorldSavedData
{
    private boolean dirty;

    // The name is the key the world keeps the data under.
    public WorldSavedData(String name)
    {
    }

    public abstract void func_76184_a(NBTTagCompound tag);

    public abstract void func_76187_b(NBTTagCompound tag);

    public void func_76185_a()
    {
        dirty = true;
    }

    public void func_76186_a(boolean isDirty)
    {
        dirty = isDirty;
    }

    public boolean func_76188_b()
    {
        return dirty;
    }
}
