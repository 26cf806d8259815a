/*
 * Builds and reads the packet that carries the server's settings to clients. createSyncPacket
 * writes the type, the live tickScale and the settings text, and onClientPacket reads them in the
 * same order, so the two must change together.
 */
package melbelor.B3M;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;

/**
 * The sync packet on the mod's channel: its type, tickScale, then the settings as the config
 * file holds them. The client side reads it back into B3M_Core.
 */
public class PacketHandler
{
    public static FMLEventChannel channel;

    public static FMLProxyPacket createSyncPacket(int type) throws IOException
    {
        ByteBufOutputStream out = new ByteBufOutputStream(Unpooled.buffer());
        out.writeInt(type);
        out.writeFloat(B3M_Core.tickScale);
        // Properties text runs to the end of the stream, so it must come last; read consumes the
        // rest.
        Settings.toProperties().store(out, null);
        return new FMLProxyPacket(out.buffer(), ModInfo.modId);
    }

    @SubscribeEvent
    public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) throws IOException
    {
        ByteBufInputStream in = new ByteBufInputStream(event.packet.payload());

        // Only type 1 is read; other types are dropped.
        if (in.readInt() == 1)
        {
            float tickScale = in.readFloat();
            // The multiplier to go back to is the sender's own business.
            int timeMultiplierTemp = B3M_Core.timeMultiplierTemp;
            Settings.read(in);
            B3M_Core.timeMultiplierTemp = timeMultiplierTemp;
            // Set after read because read's setScale recomputes tickScale from the multiplier.
            B3M_Core.tickScale = tickScale;
        }
    }
}
