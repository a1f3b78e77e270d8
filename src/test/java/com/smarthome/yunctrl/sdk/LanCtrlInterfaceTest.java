/*
 * Checks that two LAN commands sent back to back to a LanDevice on loopback each produce their own
 * callback.
 */
package com.smarthome.yunctrl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symevel.device.LanDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** LAN commands reach the stand-in device that the settings point at, and its replies call back. */
@RunWith(RobolectricTestRunner.class)
public class LanCtrlInterfaceTest {

    @Test
    public void armingThenAskingAtOnceAreBothAnswered() throws Exception {
        LanDevice device = new LanDevice(0);
        String ip = InetAddress.getLoopbackAddress().getHostAddress();
        // System properties are process-wide; they are set here before the interface is built and
        // started, and device.port() supplies the port.
        System.setProperty("yunctrl.port", String.valueOf(device.port()));
        System.setProperty("yunctrl.localPort", "0");
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        LanCtrlInterface lan = new LanCtrlInterface();
        lan.registerYunCtrlAlarmCallbackListener(new AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp() {
            @Override
            public void OnAlarmBf(byte result) {
                heard.add("armed " + result);
            }

            @Override
            public void OnAlarmState(int seqPacket, byte state) {
                heard.add("state " + state);
            }
        });
        try {
            assertTrue(lan.lanStartComm());
            assertTrue(lan.lanAlarmBf(ip));
            // poll waits up to 3 s and returns null on timeout, so a missing callback fails the
            // assertion instead of hanging the test.
            assertEquals("armed 0", heard.poll(3, TimeUnit.SECONDS));
            // Sent while the first packet's pause still runs.
            assertTrue(lan.lanAlarmState(ip));
            assertEquals("state 1", heard.poll(3, TimeUnit.SECONDS));
        } finally {
            // Runs even when an assertion fails, so communication stops and the device is closed
            // for later tests.
            lan.lanStopComm();
            device.close();
        }
    }
}
