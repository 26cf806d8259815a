// Stand-in for Minecraft 1.7.10's NBTTagCompound: only what B3M calls; not the game, nor real NBT.
package net.minecraft.nbt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

/**
 * Values are plain boxed Java objects in an insertion-ordered map, not the game's NBT tag objects.
 */
public class NBTTagCompound
{
    private LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

    public boolean func_74764_b(String key)
    {
        return map.containsKey(key);
    }

    private Number number(String key)
    {
        Object value = map.get(key);
        return value instanceof Number ? (Number) value : 0;
    }

    public int func_74762_e(String key)
    {
        return number(key).intValue();
    }

    public long func_74763_f(String key)
    {
        return number(key).longValue();
    }

    public float func_74760_g(String key)
    {
        return number(key).floatValue();
    }

    public String func_74779_i(String key)
    {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void func_74768_a(String key, int value)
    {
        map.put(key, value);
    }

    public void func_74772_a(String key, long value)
    {
        map.put(key, value);
    }

    public void func_74776_a(String key, float value)
    {
        map.put(key, value);
    }

    public void func_74778_a(String key, String value)
    {
        map.put(key, value);
    }

    // The file is the key-value map in Java's own serialized form.
    public void write(File file) throws IOException
    {
        // Parent folders are made first, which the game's own NBT file writing does not do.
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
        {
            out.writeObject(map);
        }
    }

    @SuppressWarnings("unchecked")
    public static NBTTagCompound read(File file) throws Exception
    {
        NBTTagCompound tag = new NBTTagCompound();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
        {
            tag.map = (LinkedHashMap<String, Object>) in.readObject();
        }
        return tag;
    }
}
