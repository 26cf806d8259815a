// Stand-in for FML 1.7.10's FMLEventChannel: only what B3M calls; not the game.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FMLEventChannel
{
    private final List<EventBus> listeners = new CopyOnWriteArrayList<EventBus>();

    public void register(Object listener)
    {
        EventBus bus = new EventBus();
        bus.register(listener);
        listeners.add(bus);
    }

    // Single player: the one client gets the packet at once, each listener reading its own copy.
    public void sendToAll(FMLProxyPacket packet)
    {
        // FML prints nothing when it sends; this line lands in the output that run captures.
        System.out.println("packet: " + packet.payload().readableBytes() + " bytes on " + packet.channel() + " to the client");
        for (EventBus bus : listeners)
        {
            FMLProxyPacket copy = new FMLProxyPacket(packet.payload().duplicate(), packet.channel());
            bus.post(new FMLNetworkEvent.ClientCustomPacketEvent(copy));
        }
    }
}
