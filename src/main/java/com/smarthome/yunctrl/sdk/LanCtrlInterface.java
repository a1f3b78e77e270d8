/*
 * Sends LAN control requests to alarm, switch and gateway controllers, and starts or stops the
 * communication layer. Each send method takes the next number from a packet counter shared by all
 * instances. It has the matching service (alarm, ehome or gateway) build the request bytes and
 * passes them to LanCtrlCommService with the target IP and that family's registered callback. The
 * callback field is read at send time, so register the listener before sending. A true result only
 * means that building and sending threw no exception; it says nothing about whether the device
 * answered.
 */
package com.smarthome.yunctrl.sdk;

import com.smarthome.yunctrl.sdk.entity.YunElecDevInfo;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;
import com.smarthome.yunctrl.sdk.service.LanCtrlCommService;
import com.smarthome.yunctrl.sdk.service.YunCtrlAlarmService;
import com.smarthome.yunctrl.sdk.service.YunCtrlEhomeService;
import com.smarthome.yunctrl.sdk.service.YunCtrlGatewayService;

import java.util.ArrayList;

public class LanCtrlInterface {

	/**
	 * Static, so every instance draws from one sequence; it holds the number handed out last.
	 */
	private static int packetId = 0;
	/**
	 * One communication service per instance; start, stop and every send go through it.
	 */
	private LanCtrlCommService lan = new LanCtrlCommService();
	private YunCtrlAlarmService alarm = new YunCtrlAlarmService();
	private YunCtrlEhomeService ehome = new YunCtrlEhomeService();

	/**
	 * Builds gateway request bytes; sending is still done by the communication service.
	 */
	private YunCtrlGatewayService gateway = new YunCtrlGatewayService();

	/**
	 * Hands out packet numbers from 1 to 0x7fff and wraps around. With packetId at 0x7ffe the
	 * check fails and 0x7fff is returned; on the next call 0x7fff meets the limit, resets to 0,
	 * and the pre-increment returns 1.
	 */
	private int GetNextPacketNo() {
		if (packetId >= 0x7fff)
			packetId = 0;
		return ++packetId;
	}

	// ----------------------------------------------------------
	// BEGIN：基础注册
	/**
	 * 启用通信
	 */
	public boolean lanStartComm() {
		// Any exception from the communication service becomes false rather than reaching the
		// caller.
		try {
			return lan.start_Comm();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 停止通信
	 */
	public boolean lanStopComm() {
		try {
			return lan.stop_Comm();
		} catch (Exception e) {
			return false;
		}
	}

	// END：基础注册

	// BEGIN:报警反馈
	private AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp alarmCallback;

	/**
	 * 报警控制器专用回调注册函数
	 */
	public void registerYunCtrlAlarmCallbackListener(
			AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp alarmCallback) {
		// Replaces any earlier alarm callback; later alarm sends pass the new one, and sends
		// already made keep the one they were given.
		this.alarmCallback = alarmCallback;
	}

	/**
	 * 发起布防请求
	 */
	public boolean lanAlarmBf(String ip) {
		try {
			// A fresh packet number is drawn on each call, even when the send later fails, so
			// numbers can be skipped.
			int packetid = GetNextPacketNo();
			byte[] data = alarm.getAlarmBfBytes(packetid);
			// The callback is passed per send, so a listener registered after this call does not
			// receive anything tied to this request.
			lan.sendAlarm(data, ip, alarmCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 发起撤防请求
	 */
	public boolean lanAlarmCf(String ip) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = alarm.getAlarmCfBytes(packetid);
			lan.sendAlarm(data, ip, alarmCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 请求求救
	 */
	public boolean lanAlarmJf(String ip) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = alarm.getAlarmJfBytes(packetid);
			lan.sendAlarm(data, ip, alarmCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 发送清除指令
	 */
	public boolean lanAlarmClean(String ip) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = alarm.getAlarmCleanBytes(packetid);
			lan.sendAlarm(data, ip, alarmCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 获取实时的布防状态
	 */
	public boolean lanAlarmState(String ip) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = alarm.getAlarmStateBytes(packetid);
			lan.sendAlarm(data, ip, alarmCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 获取实时的报警记录(不是布防撤防记录)
	 */
	public boolean lanAlarmRecord(String ip) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = alarm.getAlarmRecordBytes(packetid);
			lan.sendAlarm(data, ip, alarmCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	// END:报警反馈

	// BEGIN:开关反馈
	private AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp ehomeCallback;

	/**
	 * 开关控制器专用回调注册函数
	 */
	public void registerYunCtrlEhomeCallbackListener(
			AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp ehomeCallback) {
		// Replaces any earlier switch callback; every send in the switch group passes whatever is
		// stored here at send time.
		this.ehomeCallback = ehomeCallback;
	}

	/**
	 * 指定通道打开开关
	 */
	public boolean lanEhomeOpen(String ip, int channel, int type, int mark) {
		try {
			int packetid = GetNextPacketNo();
			// Channel, type and mark go to the byte builder unchanged; no range check is done
			// here.
			byte[] data = ehome.getEhomeOpenBytes(packetid, channel, type, mark);
			lan.sendEhome(data, ip, ehomeCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 指定通道关闭开关
	 */
	public boolean lanEhomeClose(String ip, int channel, int type, int mark) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = ehome.getEhomeCloseBytes(packetid, channel, type, mark);
			lan.sendEhome(data, ip, ehomeCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 设置场景开关
	 */
	public boolean lanEhomeScene(String ip, int scene, int state) {
		try {
			int packetid = GetNextPacketNo();
			// Scene number and state are passed straight to the builder; the IP picks the
			// controller that receives them.
			byte[] data = ehome.getEhomeSceneBytes(packetid, scene, state);
			lan.sendEhome(data, ip, ehomeCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 配置开关信息
	 */
	public boolean lanEhomeConfigSet(String ip, int type, int channel, int devtype, int page,
			ArrayList<YunElecDevInfo> devlist) {
		try {
			int packetid = GetNextPacketNo();
			// The device list goes to the builder together with the page number, so a caller with
			// more devices than fit in one request sends one page per call.
			byte[] data = ehome.getEhomeConfigSetBytes(packetid, type, channel, devtype, page,
					devlist);
			lan.sendEhome(data, ip, ehomeCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 配置同步信息
	 */
	public boolean lanEhomeConfigSync(String ip, int type, int channel, int page) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = ehome.getEhomeConfigSyncBytes(packetid, type, channel, page);
			lan.sendEhome(data, ip, ehomeCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Takes only an IP; the request bytes depend on nothing but the packet number.
	 */
	public boolean lanEhomeMode(String ip) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = ehome.getEhomeModeBytes(packetid);
			lan.sendEhome(data, ip, ehomeCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Sends the state value for one channel through the same build-then-send path as the other
	 * switch requests.
	 */
	public boolean lanEhomeState(String ip, int state, int channel) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = ehome.getEhomeStateBytes(packetid, state, channel);
			lan.sendEhome(data, ip, ehomeCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Channel, control and state are passed unchanged to the builder for the IR learn request.
	 */
	public boolean lanEhomeIRLearn(String ip, int channel, int control, int state) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = ehome.getEhomeIRLearnBytes(packetid, channel, control, state);
			lan.sendEhome(data, ip, ehomeCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Queries one channel; any reply goes to the switch callback registered at send time.
	 */
	public boolean lanEhomeIRState(String ip, int channel) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = ehome.getEhomeIRStateBytes(packetid, channel);
			lan.sendEhome(data, ip, ehomeCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** 环境中继，添加环境开关，或删除环境开关 */
	public boolean lanEhomeEnvirDev(String ip, String devid, int channel, int control) {
		try {
			int packetid = GetNextPacketNo();
			// The device id string is passed to the builder along with channel and control.
			byte[] data = ehome.getEhomeEnvirDevBytes(packetid, devid, channel, control);
			lan.sendEhome(data, ip, ehomeCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** 修改环境开关值，或获取环境开关数据 */
	public boolean lanEhomeEnvirState(String ip, String devid, int channel, int state) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = ehome.getEhomeEnvirStateBytes(packetid, devid, channel, state);
			lan.sendEhome(data, ip, ehomeCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	// END:开关反馈

	// BEGIN:网关反馈
	private AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp gatewayCallback;

	/**
	 * 网关控制器专用回调注册函数
	 */
	public void registerYunCtrlGatewayCallbackListener(
			AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp gatewayCallback) {
		// Replaces any earlier gateway callback; gateway sends read this field when they are
		// called.
		this.gatewayCallback = gatewayCallback;
	}

	/**
	 * 室内机绑定系统
	 */
	public boolean lanGatewayIndoorBind(String ip, String devid, int channel) {
		try {
			int packetid = GetNextPacketNo();
			// The device id and channel go to the builder; the request goes to the given IP.
			byte[] data = gateway.getGatewayIndoorBindBytes(packetid, devid, channel);
			lan.sendGateway(data, ip, gatewayCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 查询客户端室内机绑定信息
	 */
	public boolean lanGatewayIndoorInfo(String ip) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = gateway.getGatewayIndoorInfoBytes(packetid);
			lan.sendGateway(data, ip, gatewayCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 查询指定通道探头及情景数
	 */
	public boolean lanGatewayTKQKNo(String ip, int channel) {
		try {
			int packetid = GetNextPacketNo();
			// Uses the builder named for a device-number query, with only the channel as input.
			byte[] data = gateway.getGatewayQueryDevNoBytes(packetid, channel);
			lan.sendGateway(data, ip, gatewayCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 修改指定通道探头及情景
	 */
	public boolean lanGatewayDevMonitor(String ip, int monitor, int channel) {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = gateway.getGatewayDevMonitorBytes(packetid, monitor, channel);
			lan.sendGateway(data, ip, gatewayCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 重启网关模块
	 */
	public boolean lanGatewayReboot(String ip) {
		try {
			int packetid = GetNextPacketNo();
			// Only the packet number shapes the request; the IP picks which module receives it.
			byte[] data = gateway.getGatewayRebootBytes(packetid);
			lan.sendGateway(data, ip, gatewayCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 广播扫描网关模块
	 */
	public boolean lanGatewayScan() {
		try {
			int packetid = GetNextPacketNo();
			byte[] data = gateway.getGatewayScanBytes(packetid);
			// Unlike the other gateway calls, this one takes no IP. It sends to the broadcast
			// address from YunCtrlDataFuns so every module on the local network can receive it.
			lan.sendGateway(data, YunCtrlDataFuns.getBroadcast(), gatewayCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 小键盘标志识别
	 * 
	 * @param serialNo 键盘标志字符串
	 */
	public boolean lanGatewaySetSerialNo(String ip, int channel, String serialNo) {
		try {
			int packetid = GetNextPacketNo();
			// The serial number string is passed to the builder unchanged, together with the
			// channel.
			byte[] data = gateway.getGatewaySetSerialNoBytes(packetid, channel, serialNo);
			lan.sendGateway(data, ip, gatewayCallback);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	// END:网关反馈

}
