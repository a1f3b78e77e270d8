package com.smarthome.yunctrl.sdk;

import com.symevel.device.LanDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An example (mvn -q test -Dtest=LanCtrlExample): LAN control against the stand-in device on loopback, to
 * which the settings yunctrl.port and yunctrl.broadcast point. It arms the alarm, reads its state,
 * binds and queries the gateway and scans, printing the callbacks that the device's replies fire.
 */
@RunWith(RobolectricTestRunner.class)
public class LanCtrlExample {

    @Test
    public void run() throws Exception {
        LanDevice device = new LanDevice(0);
        String ip = InetAddress.getLoopbackAddress().getHostAddress();
        System.setProperty("yunctrl.port", String.valueOf(device.port()));
        System.setProperty("yunctrl.localPort", "0");
        System.setProperty("yunctrl.broadcast", ip);
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        LanCtrlInterface lan = new LanCtrlInterface();
        lan.registerYunCtrlAlarmCallbackListener(new AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp() {
            @Override
            public void OnAlarmBf(byte result) {
                heard.add("OnAlarmBf(result=" + result + ")");
            }

            @Override
            public void OnAlarmState(int seqPacket, byte state) {
                heard.add("OnAlarmState(packet=" + seqPacket + ", state=" + state + ")");
            }
        });
        lan.registerYunCtrlGatewayCallbackListener(new AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp() {
            @Override
            public void OnGatewayIndoorBind(int seqPacket, int callCode) {
                heard.add("OnGatewayIndoorBind(packet=" + seqPacket + ", callCode=" + callCode + ")");
            }

            @Override
            public void OnGatewayIndoorInfo(int seqPacket, String callCode, int dialFlag, int roomType) {
                heard.add("OnGatewayIndoorInfo(packet=" + seqPacket + ", gateway=" + callCode + ", dialFlag=" + dialFlag
                        + ", roomType=" + roomType + ")");
            }
        });
        System.out.println("stand-in device on " + ip + ":" + device.port() + "; lanStartComm: " + lan.lanStartComm());
        show("lanAlarmBf", lan.lanAlarmBf(ip), heard);
        show("lanAlarmState", lan.lanAlarmState(ip), heard);
        show("lanGatewayIndoorBind", lan.lanGatewayIndoorBind(ip, ip, 301), heard);
        show("lanGatewayIndoorInfo", lan.lanGatewayIndoorInfo(ip), heard);
        show("lanGatewayScan (to yunctrl.broadcast; its reply has no callback)", lan.lanGatewayScan(), heard);
        System.out.println("lanStopComm: " + lan.lanStopComm());
        device.close();
    }

    /** Prints what the command returned and the callback its reply fired, waiting for it up to 3 s. */
    private static void show(String command, boolean sent, BlockingQueue<String> heard) throws InterruptedException {
        System.out.println("> " + command + ": " + sent);
        String callback = heard.poll(3, TimeUnit.SECONDS);
        System.out.println("  " + (callback == null ? "(no callback)" : callback));
    }
}
