/*
 * Gives each test a game of its own in the test's temporary folder, driven by text lines. start
 * builds the game for a language, and run passes each line to it and returns what it printed
 * meanwhile. stop runs after every test and closes the game. run opens an en_US game when none is
 * open, so a test that wants another language calls start first.
 */
package melbelor.B3M;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the mod in the stand-in the way the runner does, on a game folder of its own, and
 * returns what the runner prints for the lines it is fed.
 */
public abstract class Game
{
    /**
     * JUnit makes a new folder for each test and deletes it afterwards, so config and world files
     * never pass from one test to another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Main game;

    protected File dir()
    {
        return folder.getRoot();
    }

    protected void start(String language) throws Exception
    {
        // A new game process holds no world time kept from an earlier game.
        B3M_Core.worldTime = 0L;
        game = new Main(dir(), language);
    }

    protected String run(String... lines) throws Exception
    {
        if (game == null)
        {
            start("en_US");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Each call gets a new UTF-8 buffer, so earlier output stays out of the result; finally
        // gives the console back even if a line throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));

        try
        {
            for (String line : lines)
            {
                game.handle(line);
            }
        }
        finally
        {
            System.setOut(console);
        }

        return out.toString("UTF-8");
    }

    protected void restart() throws Exception
    {
        stop();
        start("en_US");
    }

    protected static long time()
    {
        return MinecraftServer.func_71276_C().field_71305_c[0].func_72820_D();
    }

    @After
    public void stop() throws Exception
    {
        // game is cleared after closing, so a test that already called stop or restart is closed
        // only once.
        if (game != null)
        {
            game.close();
            game = null;
        }
    }
}
