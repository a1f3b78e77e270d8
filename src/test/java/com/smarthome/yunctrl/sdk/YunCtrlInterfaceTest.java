/*
 * Tests YunCtrlInterface without Robolectric or a network. Packets go straight through
 * LanDevice.answer, or a reply is built by hand. onSdkTunnelDataDistribute is then checked through
 * the ehome callbacks that listening registers.
 */
package com.smarthome.yunctrl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smarthome.yunctrl.sdk.entity.YunElecDevState;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;
import com.symevel.device.LanDevice;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Cloud-control packets and the replies handed to onSdkTunnelDataDistribute. */
public class YunCtrlInterfaceTest {

    /**
     * JUnit builds a fresh instance for each test, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    private YunCtrlInterface listening() {
        YunCtrlInterface yun = new YunCtrlInterface();
        yun.registerYunCtrlEhomeCallbackListener(new AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp() {
            @Override
            public void OnEhomeOpen(byte result) {
                heard.add("open " + result);
            }

            @Override
            public void OnEhomeState(int lockState, int elecFlag, int tempFlag, int elecSize, ArrayList<YunElecDevState> elecList) {
                // Only the first channel is read; a state reply with an empty list would throw
                // here.
                heard.add("channels " + elecSize + ": address " + elecList.get(0).getAddr() + " state " + elecList.get(0).getState());
            }
        });
        return yun;
    }

    @Test
    public void aSwitchTurnedOnShowsInTheStateReply() throws Exception {
        LanDevice device = new LanDevice(0);
        YunCtrlInterface yun = listening();
        try {
            assertTrue(yun.onSdkTunnelDataDistribute(device.answer(yun.getEhomeOpenData(1, 2, 5))));
            assertTrue(yun.onSdkTunnelDataDistribute(device.answer(yun.getEhomeStateData(2, 5))));
        } finally {
            device.close();
        }
        // Callbacks must come in order: the open's result, then one channel at address 5 with
        // state 1.
        assertEquals(List.of("open 0", "channels 1: address 5 state 1"), heard);
    }

    @Test
    public void aReplyForAnUnknownCommandCallsNothing() {
        YunCtrlInterface yun = listening();
        // Unset bytes stay 0. Only three ints are written, at offsets 0, 4 and 16, with 0x99 at
        // offset 4 standing for a command the SDK does not know.
        byte[] reply = new byte[25];
        System.arraycopy(YunCtrlDataFuns.intToByte(3), 0, reply, 0, 4);
        System.arraycopy(YunCtrlDataFuns.intToByte(0x99), 0, reply, 4, 4);
        System.arraycopy(YunCtrlDataFuns.intToByte(1), 0, reply, 16, 4);
        assertTrue(yun.onSdkTunnelDataDistribute(reply));
        assertEquals(List.of(), heard);
    }

    @Test
    public void theSwitchPacketCarriesTheFourSettings() {
        byte[] packet = new YunCtrlInterface().getIPCSetSwitchData(1, 2, 3, 4, 5);
        assertEquals(36, packet.length);
        // Offset 16 holds 16, the byte count of the four ints that follow. Arguments 2 to 5 sit at
        // offsets 20, 24, 28 and 32, ending the packet at 36 bytes; the first argument is not
        // checked.
        assertEquals(16, YunCtrlDataFuns.bytes2int(packet, 16));
        for (int i = 0; i < 4; i++) {
            assertEquals(i + 2, YunCtrlDataFuns.bytes2int(packet, 20 + 4 * i));
        }
    }
}
