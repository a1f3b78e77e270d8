/*
 * Holds one device record as six single-byte fields, a two-byte short and a name of up to 20
 * bytes, all reached through plain getters and setters. The one rule the class keeps is the cap on
 * the name's size. getLength reports the fixed record size of 28, which is the sum of those field
 * widths: 6 + 2 + 20.
 */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

public class YunElecDevInfo implements Serializable {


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



	public void setJdType(byte JdType) {
		this.JdType = JdType;
	}



	public byte getIndex() {
		return Index;
	}



	public void setIndex(byte Index) {
		this.Index = Index;
	}



	public byte getIsUsed() {
		return IsUsed;
	}



	public void setIsUsed(byte IsUsed) {
		this.IsUsed = IsUsed;
	}



	public byte getIsTune() {
		return IsTune;
	}



	public void setIsTune(byte IsTune) {
		this.IsTune = IsTune;
	}



	public byte getAddr() {
		return Addr;
	}



	public void setAddr(byte Addr) {
		this.Addr = Addr;
	}



	public byte getReserver1() {
		return Reserver1;
	}



	public void setReserver1(byte Reserver1) {
		this.Reserver1 = Reserver1;
	}



	public short getReserver2() {
		return Reserver2;
	}



	public void setReserver2(short Reserver2) {
		this.Reserver2 = Reserver2;
	}



	public byte[] getName() {
		return Name;
	}



	/**
	 * Input longer than 20 bytes is cut to its first 20 bytes in a new array. Input of 20 bytes or
	 * fewer is stored as the caller's own array, so the stored name can be shorter than 20 bytes.
	 * A null argument throws NullPointerException on the length check.
	 */
	public void setName(byte[] Name) {
		if(Name.length > 20){
			byte[] bytes = new byte[20];
			System.arraycopy(Name,0,bytes,0,20);
			this.Name = bytes;
		}else{
			this.Name = Name;
		}
	}



	/**
	 * Stays 28 even when Name holds fewer than 20 bytes.
	 */
	public int getLength() {
		return 28;
	}
}
