package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The call-forwarding state of one kind of intercom device: its type, the count of its devices
 * and a 4-byte use record for each.
 */
public class YunIntercomDevData implements Serializable {

	private byte DevType;

	private byte DevCount;

	private ArrayList<YunIntercomDevUse> DevUseList = new ArrayList<YunIntercomDevUse>();

	public byte getDevType() {
		return DevType;
	}

	public void setDevType(byte devType) {
		DevType = devType;
	}

	public byte getDevCount() {
		return DevCount;
	}

	public void setDevCount(byte devCount) {
		DevCount = devCount;
	}

	public ArrayList<YunIntercomDevUse> getDevUseList() {
		return DevUseList;
	}

	public void setDevUseList(ArrayList<YunIntercomDevUse> devUseList) {
		DevUseList = devUseList;
	}

	/** The bytes that getYunDeviceDataByBytes gives for data. */
	public int getSize(YunIntercomDevData data) {
		return 2 + 4 * data.getDevUseList().size();
	}

	/** Type, count, then each use record as type, index, used and reserve bytes. */
	public byte[] getYunDeviceDataByBytes(YunIntercomDevData data) {
		byte[] bytes = new byte[getSize(data)];
		bytes[0] = data.getDevType();
		bytes[1] = data.getDevCount();
		int p = 2;
		for (YunIntercomDevUse use : data.getDevUseList()) {
			bytes[p++] = use.getType();
			bytes[p++] = use.getIndex();
			bytes[p++] = use.getIsUsed();
			bytes[p++] = use.getResver();
		}
		return bytes;
	}
}
