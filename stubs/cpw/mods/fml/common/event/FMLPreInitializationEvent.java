// Stand-in for FML 1.7.10's FMLPreInitializationEvent: only what B3M calls; not the game.
package cpw.mods.fml.common.event;

import java.io.File;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Built here from just a mod id and a folder, not from FML's own loading data.
 */
public class FMLPreInitializationEvent
{
    private final String modid;
    private final File configDir;

    public FMLPreInitializationEvent(String modid, File configDir)
    {
        this.modid = modid;
        this.configDir = configDir;
    }

    public Logger getModLog()
    {
        return LogManager.getLogger(modid);
    }

    public File getSuggestedConfigurationFile()
    {
        return new File(configDir, modid + ".cfg");
    }
}
