// Stand-in for FML 1.7.10's Side: only what B3M calls; not the game.
package cpw.mods.fml.relauncher;

/**
 * FML's Side also has isClient and isServer.
 */
public enum Side
{
    CLIENT, SERVER
}
