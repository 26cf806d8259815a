// Stand-in for Minecraft 1.7.10's WorldServer: only what B3M calls; not the game.
package net.minecraft.world;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Random;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World
{
    public WorldServer(WorldInfo info, File folder)
    {
        super(info, folder);
    }

    // Reads the world in the folder back, or makes a new one when it holds none.
    public static WorldServer load(File folder) throws Exception
    {
        File level = new File(folder, "level.dat");
        if (!level.exists())
        {
            return new WorldServer(new WorldInfo(new Random().nextLong()), folder);
        }
        NBTTagCompound tag = NBTTagCompound.read(level);
        WorldInfo info = new WorldInfo(tag.func_74763_f("RandomSeed"));
        info.func_82572_b(tag.func_74763_f("Time"));
        info.func_76068_b(tag.func_74763_f("DayTime"));
        return new WorldServer(info, folder);
    }

    // Writes the world info and every dirty saved data to the folder.
    public void save() throws IOException
    {
        // The game also writes chunks, players and the rest of the world info, but here only these
        // three values and the dirty data are saved.
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74772_a("RandomSeed", info.func_76063_b());
        tag.func_74772_a("Time", info.func_82573_f());
        tag.func_74772_a("DayTime", info.func_76073_f());
        tag.write(new File(folder, "level.dat"));
        for (Map.Entry<String, WorldSavedData> entry : data.entrySet())
        {
            if (entry.getValue().func_76188_b())
            {
                NBTTagCompound saved = new NBTTagCompound();
                entry.getValue().func_76187_b(saved);
                saved.write(dataFile(entry.getKey()));
                entry.getValue().func_76186_a(false);
            }
        }
    }
}
