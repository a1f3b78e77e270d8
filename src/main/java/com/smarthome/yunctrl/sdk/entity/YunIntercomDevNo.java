package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

/**
 * An intercom device's number in a gateway reply: type, reserve byte, area (short), two 4-byte
 * numbers and the index byte, padded to 16 bytes as the controller's struct is.
 */
public class YunIntercomDevNo implements Serializable {

	private byte Type;

	private byte Resver;

	private short AreaNo;

	private int DeviceNo1;

	private int DeviceNo2;

	private byte Index;

	public byte getType() {
		return Type;
	}

	public void setType(byte type) {
		Type = type;
	}

	public byte getResver() {
		return Resver;
	}

	public void setResver(byte resver) {
		Resver = resver;
	}

	public short getAreaNo() {
		return AreaNo;
	}

	public void setAreaNo(short areaNo) {
		AreaNo = areaNo;
	}

	public int getDeviceNo1() {
		return DeviceNo1;
	}

	public void setDeviceNo1(int deviceNo1) {
		DeviceNo1 = deviceNo1;
	}

	public int getDeviceNo2() {
		return DeviceNo2;
	}

	public void setDeviceNo2(int deviceNo2) {
		DeviceNo2 = deviceNo2;
	}

	public byte getIndex() {
		return Index;
	}

	public void setIndex(byte index) {
		Index = index;
	}

	public int getLength() {
		return 16;
	}
}
