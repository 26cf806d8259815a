/*
 * Drives ModAPI the way another mod would, inside a running game, and checks the sync packet. A
 * packet made from the settings of one moment puts all of them back when it reaches the client,
 * whatever commands ran after it.
 */
package melbelor.B3M;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * ModAPI as another mod calls it, and the sync packet as the players get it.
 */
public class ModAPITest extends Game
{
    @Test
    public void otherModsSetTheMultiplierAndTheSun() throws Exception
    {
        // Without a loaded world the guarded setters do nothing.
        float latitude = ModAPI.getLatitude();
        ModAPI.setLatitude(latitude + 1.0F);
        assertEquals(latitude, ModAPI.getLatitude(), 0.0F);
        // This line also starts the game and its world, which the guarded setters below need.
        run("/B3M 3");
        ModAPI.setTimeMultiplier(8);
        ModAPI.setTimeMultiplierRaw(-2);
        run("tick 10");
        // Only the last call counts: -2 runs one world tick per two ticks, so 10 ticks give 5.
        assertEquals(5L, time());
        assertEquals(-2, ModAPI.getTimeMultiplier());
        ModAPI.resetTimeMultiplier();
        run("tick 10");
        // 85 is 5 plus 10 ticks at 8, so the reset goes back to the value from setTimeMultiplier,
        // not to the raw -2 or the command's 3.
        assertEquals(85L, time());
        ModAPI.setLatitude(45.0F);
        ModAPI.setLocalOffset(-15.0F);
        ModAPI.setDaylightSaving(true);
        ModAPI.setDefaultSunSize(100.0F);
        ModAPI.setDefaultMoonSize(1.0F);
        String out = run("/B3M settings");
        assertTrue(out.contains("[B3M] Latitude is 45.0"));
        assertTrue(out.contains("[B3M] Daylight Saving is enabled"));
        // The sizes come back bounded: 100 shows as 40.0 and 1 as 7.5.
        assertTrue(out.contains("[B3M] Sun Size is 40.0"));
        assertTrue(out.contains("[B3M] Moon Size is 7.5"));
        // The sync packet of a changing command gives the client the same size back.
        run("/B3M Latitude 31");
        assertEquals(7.5F, ModAPI.getDefaultMoonSize(), 0.0F);
        assertEquals(-15.0F, ModAPI.getLocalOffset(), 0.0F);
        assertTrue(ModAPI.getDaylightSaving() && ModAPI.isModEnabled());
        assertFalse(ModAPI.isSyncedToSystemTime() || ModAPI.doesGuiPauseGame() || ModAPI.hasShadersMod() || ModAPI.isShaderActive());
    }

    /**
     * Keeps every packet the client side gets on the mod's channel, in the order they were sent.
     */
    public static class Listener
    {
        final List<FMLProxyPacket> packets = new ArrayList<FMLProxyPacket>();

        @SubscribeEvent
        public void onPacket(FMLNetworkEvent.ClientCustomPacketEvent event)
        {
            packets.add(event.packet);
        }
    }

    @Test
    public void playersGetTheSettingsAsTheyWereSent() throws Exception
    {
        Listener listener = new Listener();
        run("/B3M Latitude 20", "/B3M -4", "/B3M Rain 1 2 3 4");
        // The listener is registered after the first commands, so it counts only the packets of
        // the four commands below.
        PacketHandler.channel.register(listener);
        // The packet is made now, so it carries latitude 20, multiplier -4 and rain range 1 2 3 4
        // before the commands below change them.
        FMLProxyPacket packet = PacketHandler.createSyncPacket(1);
        run("/B3M Latitude 30", "/B3M 9", "/B3M Rain reset", "/B3M off");
        assertEquals(4, listener.packets.size());
        PacketDispatcher.sendPacketToAllPlayers(packet);
        assertEquals(20.0F, B3M_Core.latitude, 0.0F);
        assertEquals(-4, B3M_Core.timeMultiplier);
        // 0.25 matches -4's one tick in four; the mod also comes back enabled despite /B3M off.
        assertEquals(0.25F, B3M_Core.tickScale, 0.0F);
        assertEquals(1, B3M_Core.rainDurationRange[0]);
        assertTrue(B3M_Core.isModEnabled());
    }
}
