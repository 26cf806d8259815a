// Stand-in for FML 1.7.10's FMLInitializationEvent: only what B3M calls; not the game.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent
{
}
