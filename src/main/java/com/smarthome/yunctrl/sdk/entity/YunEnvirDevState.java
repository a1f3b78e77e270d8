/*
 * A plain holder of one environment device's type, index, three state values and a reserve int.
 * getLength reports its fixed size.
 */
package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

/** One environment switch's state in an environment state reply: six 4-byte ints. */
public class YunEnvirDevState implements Serializable {

	private int Type;

	private int Index;

	private int State1;

	private int State2;

	private int State3;

	private int Reserve;

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getIndex() {
		return Index;
	}

	public void setIndex(int index) {
		Index = index;
	}

	public int getState1() {
		return State1;
	}

	public void setState1(int state1) {
		State1 = state1;
	}

	public int getState2() {
		return State2;
	}

	public void setState2(int state2) {
		State2 = state2;
	}

	public int getState3() {
		return State3;
	}

	public void setState3(int state3) {
		State3 = state3;
	}

	public int getReserve() {
		return Reserve;
	}

	public void setReserve(int reserve) {
		Reserve = reserve;
	}

	/**
	 * 24 is six int fields times four bytes each, whatever values they hold.
	 */
	public int getLength() {
		return 24;
	}
}
