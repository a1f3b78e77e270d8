/*
 * Runs each cloud-control packet builder of YunCtrlInterface through a LanDevice directly, with no
 * network. tunnel prints the packet, passes it to device.answer and prints the reply. It then
 * hands the reply to onSdkTunnelDataDistribute, whose callbacks print the indented lines under it.
 * Alarm, ehome and gateway listeners are registered first so each reply has a callback to reach.
 */
package com.smarthome.yunctrl.sdk;

import com.smarthome.yunctrl.sdk.entity.YunElecDevState;
import com.symevel.device.LanDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * An example (mvn -q test -Dtest=YunCtrlExample): cloud-control packets built by YunCtrlInterface go to
 * the stand-in device, as the cloud's tunnel carries them, and its replies are fed to
 * onSdkTunnelDataDistribute, which fires the callbacks printed here.
 */
@RunWith(RobolectricTestRunner.class)
public class YunCtrlExample {

    @Test
    public void run() throws Exception {
        LanDevice device = new LanDevice(0);
        YunCtrlInterface yun = new YunCtrlInterface();
        yun.registerYunCtrlAlarmCallbackListener(new AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp() {
            @Override
            public void OnAlarmCf(byte result) {
                System.out.println("  OnAlarmCf(result=" + result + ")");
            }

            @Override
            public void OnAlarmState(int seqPacket, byte state) {
                System.out.println("  OnAlarmState(packet=" + seqPacket + ", state=" + state + ")");
            }
        });
        yun.registerYunCtrlEhomeCallbackListener(new AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp() {
            @Override
            public void OnEhomeOpen(byte result) {
                System.out.println("  OnEhomeOpen(result=" + result + ")");
            }

            @Override
            public void OnEhomeState(int lockState, int elecFlag, int tempFlag, int elecSize, ArrayList<YunElecDevState> elecList) {
                // Lists each channel as its address and on or off; a state of 1 reads on, any
                // other value off.
                StringBuilder channels = new StringBuilder();
                for (YunElecDevState channel : elecList) {
                    channels.append(" address ").append(channel.getAddr()).append(channel.getState() == 1 ? " on" : " off");
                }
                System.out.println("  OnEhomeState(channels=" + elecSize + ":" + channels + ")");
            }
        });
        yun.registerYunCtrlGatewayCallbackListener(new AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp() {
            @Override
            public void OnGatewayIndoorBind(int seqPacket, int callCode) {
                System.out.println("  OnGatewayIndoorBind(packet=" + seqPacket + ", callCode=" + callCode + ")");
            }

            @Override
            public void OnGatewayIndoorInfo(int seqPacket, String callCode, int dialFlag, int roomType) {
                System.out.println("  OnGatewayIndoorInfo(packet=" + seqPacket + ", gateway=" + callCode + ")");
            }
        });
        tunnel("getAlarmCfData", yun.getAlarmCfData(), device, yun);
        tunnel("getAlarmStateData", yun.getAlarmStateData(), device, yun);
        // The state query follows the open so its reply can show the channel just switched;
        // YunCtrlInterfaceTest expects address 5 to read state 1 after this pair.
        tunnel("getEhomeOpenData(1, 2, 5)", yun.getEhomeOpenData(1, 2, 5), device, yun);
        tunnel("getEhomeStateData(2, 5)", yun.getEhomeStateData(2, 5), device, yun);
        tunnel("getGatewayIndoorBindData(\"127.0.0.1\", 301)", yun.getGatewayIndoorBindData("127.0.0.1", 301), device, yun);
        tunnel("getGatewayIndoorInfoData", yun.getGatewayIndoorInfoData(), device, yun);
        // The device is reached only through answer here, so closing it after the last packet ends
        // its use.
        device.close();
    }

    /** Prints the packet, hands it to the device and the device's reply to the SDK. */
    private static void tunnel(String builder, byte[] packet, LanDevice device, YunCtrlInterface yun) {
        System.out.println("> " + builder + ": " + hex(packet));
        byte[] reply = device.answer(packet);
        System.out.println("  reply: " + hex(reply));
        // The callbacks print during onSdkTunnelDataDistribute, before this line, because the call
        // is evaluated before println writes its result.
        System.out.println("  onSdkTunnelDataDistribute: " + yun.onSdkTunnelDataDistribute(reply));
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a byte gives two digits, with negatives as their unsigned value: -1 prints
            // ff and 5 prints 05, so the text is twice the packet's length.
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
