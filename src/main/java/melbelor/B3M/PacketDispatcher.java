/*
 * Broadcasts a packet to all players over PacketHandler's channel, opened in preInit.
 */
package melbelor.B3M;

import cpw.mods.fml.common.network.internal.FMLProxyPacket;

/**
 * Sends packets on the mod's channel.
 */
public class PacketDispatcher
{
    public static void sendPacketToAllPlayers(FMLProxyPacket packet)
    {
        PacketHandler.channel.sendToAll(packet);
    }
}
