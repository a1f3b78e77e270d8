package com.smarthome.yunctrl.sdk.entity;

import java.io.Serializable;

/**
 * The head of every packet: five 4-byte ints, system type, command, direction (1 request, 0
 * reply), packet number and the size of the body that follows.
 */
public class YunTransDataHead implements Serializable {

	private int SystemType;

	private int CmdType;

	private int DirectFlag;

	private int SeqPacket;

	private int DataSize;

	public int getSystemType() {
		return SystemType;
	}

	public void setSystemType(int systemType) {
		SystemType = systemType;
	}

	public int getCmdType() {
		return CmdType;
	}

	public void setCmdType(int cmdType) {
		CmdType = cmdType;
	}

	public int getDirectFlag() {
		return DirectFlag;
	}

	public void setDirectFlag(int directFlag) {
		DirectFlag = directFlag;
	}

	public int getSeqPacket() {
		return SeqPacket;
	}

	public void setSeqPacket(int seqPacket) {
		SeqPacket = seqPacket;
	}

	public int getDataSize() {
		return DataSize;
	}

	public void setDataSize(int dataSize) {
		DataSize = dataSize;
	}

	public int getLength() {
		return 20;
	}
}
