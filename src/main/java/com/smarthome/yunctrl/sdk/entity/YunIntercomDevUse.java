/*
 * A plain holder of four byte fields. YunIntercomDevData packs them in the order type, index, used
 * flag and reserve.
 */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

/** Whether one intercom device takes part in call forwarding: four bytes. */
public class YunIntercomDevUse implements Serializable {

	private byte Type;

	private byte Index;

	private byte IsUsed;

	private byte Resver;

	public byte getType() {
		return Type;
	}

	public void setType(byte type) {
		Type = type;
	}

	public byte getIndex() {
		return Index;
	}

	public void setIndex(byte index) {
		Index = index;
	}

	public byte getIsUsed() {
		return IsUsed;
	}

	public void setIsUsed(byte isUsed) {
		IsUsed = isUsed;
	}

	public byte getResver() {
		return Resver;
	}

	public void setResver(byte resver) {
		Resver = resver;
	}
}
