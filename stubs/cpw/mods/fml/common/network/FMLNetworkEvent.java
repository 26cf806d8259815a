// Stand-in for FML 1.7.10's FMLNetworkEvent: only what B3M calls; not the game.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

public class FMLNetworkEvent extends Event
{
    public static class ClientCustomPacketEvent extends FMLNetworkEvent
    {
        public final FMLProxyPacket packet;

        public ClientCustomPacketEvent(FMLProxyPacket packet)
        {
            this.packet = packet;
        }
    }
}
