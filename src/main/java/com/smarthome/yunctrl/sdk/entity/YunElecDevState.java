/*
 * A plain holder of one switch channel's index, address, state and in-use flag, each a byte.
 */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

/** One switch channel's state in an ehome state reply: four bytes. */
public class YunElecDevState implements Serializable {

	private byte Index;

	private byte Addr;

	private byte State;

	private byte IsUsed;

	public byte getIndex() {
		return Index;
	}

	public void setIndex(byte index) {
		Index = index;
	}

	public byte getAddr() {
		return Addr;
	}

	public void setAddr(byte addr) {
		Addr = addr;
	}

	public byte getState() {
		return State;
	}

	public void setState(byte state) {
		State = state;
	}

	public byte getIsUsed() {
		return IsUsed;
	}

	public void setIsUsed(byte isUsed) {
		IsUsed = isUsed;
	}

	/**
	 * 4 is one byte for each of the four fields. It does not depend on the values set.
	 */
	public int getLength() {
		return 4;
	}
}
