/*
 * Holds one device record as six single-byte fields, a two-byte short and a name of up to 20
 * bytes, all set and read through accessors. getLength gives the fixed size of 28, the sum of the
 * field widths: 6 + 2 + 20.
 */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

public class YunEnvirDevInfo implements Serializable {

	private byte JdType;

	private byte Index;

	private byte IsUsed;

	private byte IsTune;

	private byte Addr;

	private byte Reserver1;

	private short Reserver2;

	private byte[] Name = new byte[20];


	public byte getJdType() {
		return JdType;
	}

	public void setJdType(byte jdType) {
		JdType = jdType;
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

	public byte getIsTune() {
		return IsTune;
	}

	public void setIsTune(byte isTune) {
		IsTune = isTune;
	}

	public byte getAddr() {
		return Addr;
	}

	public void setAddr(byte addr) {
		Addr = addr;
	}

	public byte getReserver1() {
		return Reserver1;
	}

	public void setReserver1(byte reserver1) {
		Reserver1 = reserver1;
	}

	public short getReserver2() {
		return Reserver2;
	}

	public void setReserver2(short reserver2) {
		Reserver2 = reserver2;
	}

	public byte[] getName() {
		return Name;
	}

	/**
	 * A name over 20 bytes is cut to its first 20 bytes in a new array. Otherwise the given array
	 * itself is kept, shorter or not. A null argument throws NullPointerException.
	 */
	public void setName(byte[] name) {
		if(name.length > 20){
			byte[] bytes = new byte[20];
			System.arraycopy(name,0,bytes,0,20);
			Name = bytes;
		}else{
			Name = name;
		}
	}

	/**
	 * Fixed at 28 whatever the actual Name length.
	 */
	public int getLength() {
		return 28;
	}

}
