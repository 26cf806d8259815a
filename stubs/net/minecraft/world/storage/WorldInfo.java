// Stand-in for Minecraft 1.7.10's WorldInfo: only what B3M calls; not the game.
package net.minecraft.world.storage;

public class WorldInfo
{
    private final long seed;
    private long totalTime;
    private long worldTime;

    public WorldInfo(long seed)
    {
        this.seed = seed;
    }

    public long func_76063_b()
    {
        return seed;
    }

    public long func_82573_f()
    {
        return totalTime;
    }

    public void func_82572_b(long time)
    {
        totalTime = time;
    }

    public long func_76073_f()
    {
        return worldTime;
    }

    public void func_76068_b(long time)
    {
        worldTime = time;
    }
}
