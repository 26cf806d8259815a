// Stand-in for Minecraft 1.7.10's World: only what B3M calls; not the game.
package net.minecraft.world;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.WorldInfo;

public abstract class World
{
    public WorldProvider field_73011_w = new WorldProvider();
    protected final WorldInfo info;
    // The world folder; null for a world that loads and saves nothing.
    protected final File folder;
    protected final Map<String, WorldSavedData> data = new LinkedHashMap<String, WorldSavedData>();

    protected World(WorldInfo info, File folder)
    {
        this.info = info;
        this.folder = folder;
    }

    public WorldInfo func_72912_H()
    {
        return info;
    }

    public long func_72820_D()
    {
        return info.func_76073_f();
    }

    public long func_82737_E()
    {
        return info.func_82573_f();
    }

    public long func_72905_C()
    {
        return info.func_76063_b();
    }

    // Returns the data already known under this name, else the saved one, else null.
    public WorldSavedData func_72943_a(Class clazz, String name)
    {
        WorldSavedData saved = data.get(name);
        if (saved == null && folder != null && dataFile(name).exists())
        {
            try
            {
                saved = (WorldSavedData) clazz.getConstructor(String.class).newInstance(name);
                saved.func_76184_a(NBTTagCompound.read(dataFile(name)));
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
            data.put(name, saved);
        }
        return saved;
    }

    public void func_72823_a(String name, WorldSavedData saved)
    {
        data.put(name, saved);
    }

    protected File dataFile(String name)
    {
        return new File(folder, "data/" + name + ".dat");
    }

    /**
     * This returns a new chunk on every call, whatever x and z are, while the game returns the
     * loaded chunk.
     */
    public Chunk func_72938_d(int x, int z)
    {
        return new Chunk();
    }

    public WorldChunkManager func_72959_q()
    {
        return new WorldChunkManager();
    }

    // How far the sky light is dimmed by the time of day: 0 from morning to evening, up to 11 at midnight.
    public int func_72967_a(float partialTicks)
    {
        // Rain and thunder, which dim the sky further in the game, are ignored here.
        double sun = Math.cos((func_72820_D() + partialTicks - 6000.0D) / 24000.0D * 2.0D * Math.PI);
        return (int) (11.0D * Math.max(0.0D, Math.min(1.0D, 0.5D - sun)));
    }
}
