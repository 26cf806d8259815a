// Stand-in for FML 1.7.10's NetworkRegistry: only what B3M calls; not the game.
package cpw.mods.fml.common.network;

public class NetworkRegistry
{
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();

    // Channels are kept nowhere here, so no game leaves any behind.
    public FMLEventChannel newEventDrivenChannel(String name)
    {
        return new FMLEventChannel();
    }
}
