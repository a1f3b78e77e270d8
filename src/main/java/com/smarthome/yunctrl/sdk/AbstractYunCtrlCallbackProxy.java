/*
 * Groups reply callbacks into five static nested classes, one per controller family. A listener
 * subclasses the class for its family. The outer abstract class has no members of its own. List
 * replies arrive as the entity types, and each comes with a separate count argument.
 */
package com.smarthome.yunctrl.sdk;

import com.smarthome.yunctrl.sdk.entity.YunElecDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunElecDevState;
import com.smarthome.yunctrl.sdk.entity.YunEnvirDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunEnvirDevState;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevData;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevNo;

import java.util.ArrayList;

/**
 * The reply callbacks of each controller family. Every method does nothing: a listener overrides
 * those of the replies it wants. The first int of most replies is the request's packet number.
 */
public abstract class AbstractYunCtrlCallbackProxy {

	/** 报警控制器回调 */
	public static class YunCtrlAlarmCallbackImp {
		public void OnAlarmBf(byte result) {
		}

		public void OnAlarmCf(byte result) {
		}

		public void OnAlarmJf(byte result) {
		}

		public void OnAlarmClean(byte result) {
		}

		/**
		 * The four alarm replies above carry only a result byte. The state and record replies
		 * instead begin with the packet number.
		 */
		public void OnAlarmState(int seqPacket, byte state) {
		}

		public void OnAlarmRecord(int seqPacket, byte zone, byte type, String time) {
		}
	}

	/** 开关控制器回调 */
	public static class YunCtrlEhomeCallbackImp {
		public void OnEhomeOpen(byte result) {
		}

		public void OnEhomeClose(byte result) {
		}

		public void OnEhomeScene(byte result) {
		}

		/**
		 * elecSize is passed beside elecList rather than taken from it. Each YunElecDevState in
		 * the list holds one 4-byte channel record.
		 */
		public void OnEhomeState(int lockState, int elecFlag, int tempFlag, int elecSize,
				ArrayList<YunElecDevState> elecList) {
		}

		public void OnEhomeConfigSet(int lockState, int result) {
		}

		public void OnEhomeConfigSync(int lockState, int elecSize, ArrayList<YunElecDevInfo> elecList) {
		}

		public void OnEhomeElevatorCall(int result) {
		}

		public void OnEhomeMode(int mode) {
		}

		public void OnEhomeIRLearn(int result) {
		}

		public void OnEhomeIRState(int result, int channel, int control, int state) {
		}

		/**
		 * Environment devices come as YunEnvirDevInfo in this configuration reply and as 24-byte
		 * YunEnvirDevState records in the state reply below.
		 */
		public void OnEhomeEnvirDev(int lockState, int devSize, ArrayList<YunEnvirDevInfo> devList) {
		}

		public void OnEhomeEnvirState(int lockState, int devSize, ArrayList<YunEnvirDevState> devList) {
		}
	}

	/** 网关回调 */
	public static class YunCtrlGatewayCallbackImp {
		/**
		 * Each gateway method starts with seqPacket. Replies with nothing else to report, such as
		 * monitor or reboot, carry only that.
		 */
		public void OnGatewayIndoorBind(int seqPacket, int callCode) {
		}

		public void OnGatewayIndoorInfo(int seqPacket, String callCode, int dialFlag, int roomType) {
		}

		/**
		 * deviceNoList holds 16-byte YunIntercomDevNo records.
		 */
		public void OnGatewayQueryDevNo(int seqPacket, int deviceNoSize, ArrayList<YunIntercomDevNo> deviceNoList) {
		}

		public void OnGatewayDevMonitor(int seqPacket) {
		}

		public void OnGatewayGetCallinInfo(int seqPacket, int isOpen, String number) {
		}

		public void OnGatewaySetCallIsUse(int seqPacket) {
		}

		/**
		 * Each YunIntercomDevData carries one device type together with its YunIntercomDevUse
		 * records.
		 */
		public void OnGatewayGetCallIsUse(int seqPacket, int deviceListCount, ArrayList<YunIntercomDevData> deviceList) {
		}

		public void OnGatewayReboot(int seqPacket) {
		}

		public void OnGatewaySetVideoQuality(int seqPacket) {
		}

		public void OnGatewayGetVideoQuality(int seqPacket, int videoQuality) {
		}
	}

	/** IPC回调 */
	public static class YunCtrlIPCCallbackImp {
		/**
		 * IPC replies carry no packet number. A result or the reported values come first.
		 */
		public void OnIpcStartRecord(int result) {
		}

		public void OnIpcStartPlay(int result, int fileId) {
		}

		public void OnIpcRecordSeek(int result, int second) {
		}

		public void OnIpcUpgradeStatus(int status) {
		}

		public void OnIpcSDSize(int total, int free) {
		}

		public void OnIpcGetVideo(int kbit) {
		}

		public void OnIpcGetDetection(int sensitivity, int interval, int area, int handleType, int observeNum) {
		}

		public void OnIpcGetSwitch(int irSelection, int rpState, int rpTimer, int ftpState) {
		}
	}

	/** 贴宽回调 */
	public static class YunCtrlTkqkCallbackImp {
		public void OnTkqkRemountUnlock(int result) {
		}
	}
}
