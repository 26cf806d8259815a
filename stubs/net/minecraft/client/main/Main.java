// Stand-in for Minecraft 1.7.10's start: plays single player with the mods on the classpath; not the game.
package net.minecraft.client.main;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.TickEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.Direction;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StatCollector;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

public class Main
{
    static
    {
        // log4j's own simple logger, INFO and up to standard output.
        System.setProperty("log4j.provider", "org.apache.logging.log4j.simple.internal.SimpleProvider");
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        System.setProperty("org.apache.logging.log4j.simplelog.logFile", "system.out");
    }

    private final Minecraft mc;
    private final List<Object> mods = new ArrayList<Object>();
    private final ExecutorService serverThread;
    private IntegratedServer server;

    // The player at the keyboard: an operator, who sees each message on standard output.
    private final ICommandSender player = new ICommandSender()
    {
        public void func_145747_a(IChatComponent message)
        {
            System.out.println(message.func_150260_c());
        }

        public boolean func_70003_b(int level, String commandName)
        {
            return true;
        }
    };

    /**
     * In this stub the game folder and the language come in as bare arguments, while the game's
     * own entry point reads named options such as --gameDir.
     */
    public Main(final File gameDir, String language) throws Exception
    {
        MinecraftForge.EVENT_BUS = new EventBus();
        FMLCommonHandler.reset();
        mc = new Minecraft();
        mc.field_71474_y.field_74363_ab = language;

        File configDir = new File(gameDir, "config");
        configDir.mkdirs();
        List<String> domains = new ArrayList<String>();
        for (Class<?> modClass : findMods())
        {
            String modid = modClass.getAnnotation(Mod.class).modid();
            domains.add(modid.toLowerCase(Locale.ROOT));
            Object mod = modClass.getDeclaredConstructor().newInstance();
            mods.add(mod);
            fire(mod, new FMLPreInitializationEvent(modid, configDir));
        }
        StatCollector.setDomains(domains);
        for (Object mod : mods)
        {
            fire(mod, new FMLInitializationEvent());
        }

        // Server work runs on one daemon thread and the client waits for each task to finish, so
        // the two never overlap, whereas in the game the integrated server runs alongside the
        // client.
        serverThread = Executors.newSingleThreadExecutor(r ->
        {
            Thread thread = new Thread(r, "Server thread");
            thread.setDaemon(true);
            return thread;
        });
        onServer(() ->
        {
            server = new IntegratedServer();
            mc.integratedServer = server;
            for (Object mod : mods)
            {
                fire(mod, new FMLServerStartingEvent(server));
            }
            server.field_71305_c = new WorldServer[] {WorldServer.load(new File(gameDir, "world"))};
            return MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(server.field_71305_c[0]));
        });

        // The client's world shares the server's world info, so it sees the same time.
        mc.field_71441_e = new WorldClient(server.field_71305_c[0].func_72912_H());
        mc.field_71439_g = new EntityClientPlayerMP();
        mc.field_71439_g.field_70165_t = 0.5D;
        mc.field_71439_g.field_70163_u = 64.0D;
        mc.field_71439_g.field_70161_v = 0.5D;
        mc.field_71439_g.field_70121_D.field_72338_b = 64.0D;
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(mc.field_71441_e));
    }

    public void handle(String line) throws Exception
    {
        if (line.startsWith("/"))
        {
            onServer(() -> server.func_71187_D().func_71556_a(player, line));
        }
        else if (line.startsWith("tick "))
        {
            int ticks = Integer.parseInt(line.substring(5).trim());
            onServer(() -> tick(ticks));
            WorldInfo info = server.field_71305_c[0].func_72912_H();
            System.out.println("tick: world time " + info.func_76073_f() + ", total time " + info.func_82573_f());
        }
        else if (line.equals("hud"))
        {
            hud();
        }
        else if (line.equals("f3"))
        {
            mc.field_71474_y.field_74330_P = !mc.field_71474_y.field_74330_P;
            System.out.println("f3: " + (mc.field_71474_y.field_74330_P ? "on" : "off"));
        }
        else if (line.startsWith("tab "))
        {
            System.out.println("tab: " + onServer(() -> server.func_71187_D().func_71558_b(player, line.substring(4))));
        }
        else
        {
            System.out.println("unknown input: " + line);
        }
    }

    private Object tick(int ticks)
    {
        WorldInfo info = server.field_71305_c[0].func_72912_H();
        // Each tick only posts the start and end server tick events around a one-step rise of both
        // clocks, while the game also updates worlds and entities in between.
        for (int i = 0; i < ticks; i++)
        {
            FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            info.func_82572_b(info.func_82573_f() + 1L);
            info.func_76068_b(info.func_76073_f() + 1L);
            FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
        return null;
    }

    // One frame: the debug text when F3 is on, then the rest of the overlay.
    private void hud()
    {
        if (mc.field_71474_y.field_74330_P)
        {
            EntityClientPlayerMP me = mc.field_71439_g;
            int heading = MathHelper.func_76128_c(me.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
            // The light, biome and chunk line is fixed text here, where the game reads those
            // values from the world.
            ArrayList<String> left = new ArrayList<String>(Arrays.asList("Minecraft 1.7.10",
                String.format("x: %.5f", me.field_70165_t), String.format("y: %.5f", me.field_70163_u), String.format("z: %.5f", me.field_70161_v),
                "f: " + heading + " (" + Direction.field_82373_c[heading] + ") / " + me.field_70177_z,
                "lc: 15 b: Plains bl: 0 sl: 15 rl: 15"));
            ArrayList<String> right = new ArrayList<String>();
            if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Text(0.0F, left, right)))
            {
                for (String s : left)
                {
                    System.out.println("left: " + (s == null ? "" : s));
                }
                for (String s : right)
                {
                    System.out.println("right: " + (s == null ? "" : s));
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0.0F, RenderGameOverlayEvent.ElementType.ALL));
    }

    public void close() throws Exception
    {
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(mc.field_71441_e));
        onServer(() ->
        {
            server.field_71305_c[0].save();
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(server.field_71305_c[0]));
            return null;
        });
        serverThread.shutdown();
        serverThread.awaitTermination(1, TimeUnit.MINUTES);
    }

    private <T> T onServer(Callable<T> task) throws Exception
    {
        try
        {
            return serverThread.submit(task).get();
        }
        catch (ExecutionException e)
        {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    // The classes marked @Mod in the classpath's folders (jars are not searched).
    private static List<Class<?>> findMods() throws Exception
    {
        ClassLoader loader = Main.class.getClassLoader();
        List<String> names = new ArrayList<String>();
        for (URL root : Collections.list(loader.getResources("")))
        {
            if (root.getProtocol().equals("file"))
            {
                Path dir = Paths.get(root.toURI());
                try (Stream<Path> files = Files.walk(dir))
                {
                    files.map(p -> dir.relativize(p).toString()).filter(s -> s.endsWith(".class"))
                        .forEach(s -> names.add(s.substring(0, s.length() - 6).replace(File.separatorChar, '.')));
                }
            }
        }
        Collections.sort(names);
        List<Class<?>> mods = new ArrayList<Class<?>>();
        for (String name : names)
        {
            Class<?> c = Class.forName(name, false, loader);
            if (c.isAnnotationPresent(Mod.class))
            {
                mods.add(c);
            }
        }
        return mods;
    }

    private static void fire(Object mod, Object event) throws Exception
    {
        for (Method method : mod.getClass().getMethods())
        {
            Class<?>[] types = method.getParameterTypes();
            if (method.isAnnotationPresent(Mod.EventHandler.class) && types.length == 1 && types[0].isInstance(event))
            {
                method.invoke(mod, event);
            }
        }
    }

    public static void main(String[] args) throws Exception
    {
        Main game = new Main(new File(args[0]), args.length > 1 ? args[1] : "en_US");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; )
        {
            game.handle(line);
        }
        game.close();
    }
}
