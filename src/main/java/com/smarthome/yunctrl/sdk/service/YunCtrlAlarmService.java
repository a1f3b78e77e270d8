/*
 * Builds binary alarm request packets and parses alarm replies. Each request builder fills a
 * YunTransDataHead, serializes it through getHeadBytes and appends a body if there is one.
 * getAlarmAnalysis does the reverse: it reads five 4-byte header ints from the first 20 bytes,
 * checks them, and dispatches the payload to the matching callback on the supplied callback
 * object. The command codes used by the builders are the same ones the parser switches on.
 */
package com.smarthome.yunctrl.sdk.service;

import com.smarthome.yunctrl.sdk.AbstractYunCtrlCallbackProxy;
import com.smarthome.yunctrl.sdk.entity.YunTransDataHead;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class YunCtrlAlarmService {
	//获得头信息
	private byte[] getHeadBytes(YunTransDataHead dataHead){
		try{
	        ByteArrayOutputStream outBuf = new ByteArrayOutputStream();
	        DataOutputStream writer = new DataOutputStream(outBuf);
            // Fields are written in the order system type, command, direction, sequence, size.
            // getAlarmAnalysis reads them back at offsets 0, 4, 8, 12 and 16, so the two orders
            // must stay in step.
            writer.write(YunCtrlDataFuns.intToByte(dataHead.getSystemType()));
            writer.write(YunCtrlDataFuns.intToByte(dataHead.getCmdType()));
            writer.write(YunCtrlDataFuns.intToByte(dataHead.getDirectFlag()));
            writer.write(YunCtrlDataFuns.intToByte(dataHead.getSeqPacket()));
            writer.write(YunCtrlDataFuns.intToByte(dataHead.getDataSize()));
            return outBuf.toByteArray();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	//命令冰防
	public byte[] getAlarmBfBytes(int seqPacket){
		YunTransDataHead dataHead = new YunTransDataHead();
		dataHead.setSystemType(3);
		dataHead.setCmdType(0x20);
		// Requests carry direction 1; getAlarmAnalysis accepts only packets whose direction is 0.
		dataHead.setDirectFlag(1);
		dataHead.setSeqPacket(seqPacket);
		// The same value is written into the header and used to size the body, so the header's
		// length field always matches the appended bytes.
		dataHead.setDataSize(27);
		byte[] dataHeadBytes = getHeadBytes(dataHead);
		byte[] dataBytes = new byte[dataHead.getDataSize()];
		// The body is zero except index 20, set to 19, and indexes 21 to 26, set to 0xFF. Six loop
		// passes end exactly at index 26 of a 27-byte array, so more passes or a smaller size
		// would throw ArrayIndexOutOfBoundsException.
		dataBytes[20] = 19;
		for(int i=0;i<6;i++){
			dataBytes[i+21] = (byte)0xFF;
		}
		// The result is the header bytes followed by the 27 body bytes.
		byte [] oBytes = new byte[dataHeadBytes.length+dataBytes.length];
		System.arraycopy(dataHeadBytes, 0, oBytes, 0, dataHeadBytes.length);
		System.arraycopy(dataBytes, 0, oBytes, dataHeadBytes.length, dataBytes.length);
		return oBytes;
	}
	//命令居防
	public byte[] getAlarmJfBytes(int seqPacket){
		YunTransDataHead dataHead = new YunTransDataHead();
		dataHead.setSystemType(3);
		// The packet is identical to getAlarmBfBytes except for command 0x22.
		dataHead.setCmdType(0x22);
		dataHead.setDirectFlag(1);
		dataHead.setSeqPacket(seqPacket);
		dataHead.setDataSize(27);
		byte[] dataHeadBytes = getHeadBytes(dataHead);
		byte[] dataBytes = new byte[dataHead.getDataSize()];
		dataBytes[20] = 19;
		for(int i=0;i<6;i++){
			dataBytes[i+21] = (byte)0xFF;
		}
		byte [] oBytes = new byte[dataHeadBytes.length+dataBytes.length];
		System.arraycopy(dataHeadBytes, 0, oBytes, 0, dataHeadBytes.length);
		System.arraycopy(dataBytes, 0, oBytes, dataHeadBytes.length, dataBytes.length);
		return oBytes;
	}
	//命令彻防
	public byte[] getAlarmCfBytes(int seqPacket){
		YunTransDataHead dataHead = new YunTransDataHead();
		dataHead.setSystemType(3);
		// The packet is identical to getAlarmBfBytes except for command 0x21.
		dataHead.setCmdType(0x21);
		dataHead.setDirectFlag(1);
		dataHead.setSeqPacket(seqPacket);
		dataHead.setDataSize(27);
		byte[] dataHeadBytes = getHeadBytes(dataHead);
		byte[] dataBytes = new byte[dataHead.getDataSize()];
		dataBytes[20] = 19;
		for(int i=0;i<6;i++){
			dataBytes[i+21] = (byte)0xFF;
		}
		byte [] oBytes = new byte[dataHeadBytes.length+dataBytes.length];
		System.arraycopy(dataHeadBytes, 0, oBytes, 0, dataHeadBytes.length);
		System.arraycopy(dataBytes, 0, oBytes, dataHeadBytes.length, dataBytes.length);
		return oBytes;
	}
	//命令清除告警
	public byte[] getAlarmCleanBytes(int seqPacket){
		YunTransDataHead dataHead = new YunTransDataHead();
		dataHead.setSystemType(3);
		// The packet is identical to getAlarmBfBytes except for command 0x23.
		dataHead.setCmdType(0x23);
		dataHead.setDirectFlag(1);
		dataHead.setSeqPacket(seqPacket);
		dataHead.setDataSize(27);
		byte[] dataHeadBytes = getHeadBytes(dataHead);
		byte[] dataBytes = new byte[dataHead.getDataSize()];
		dataBytes[20] = 19;
		for(int i=0;i<6;i++){
			dataBytes[i+21] = (byte)0xFF;
		}
		byte [] oBytes = new byte[dataHeadBytes.length+dataBytes.length];
		System.arraycopy(dataHeadBytes, 0, oBytes, 0, dataHeadBytes.length);
		System.arraycopy(dataBytes, 0, oBytes, dataHeadBytes.length, dataBytes.length);
		return oBytes;
	}
	
	//读取告警状态
	public byte[] getAlarmStateBytes(int seqPacket){
		YunTransDataHead dataHead = new YunTransDataHead();
		dataHead.setSystemType(3);
		dataHead.setCmdType(0x50);
		dataHead.setDirectFlag(1);
		dataHead.setSeqPacket(seqPacket);
		// Read requests have no body, so the packet is the header alone with size 0.
		dataHead.setDataSize(0);
		byte[] dataHeadBytes = getHeadBytes(dataHead);
		byte [] oBytes = new byte[dataHeadBytes.length];
		System.arraycopy(dataHeadBytes, 0, oBytes, 0, dataHeadBytes.length);
		return oBytes;
	}
	//读告警记录
	public byte[] getAlarmRecordBytes(int seqPacket){
		YunTransDataHead dataHead = new YunTransDataHead();
		dataHead.setSystemType(3);
		// The packet is built the same way as getAlarmStateBytes, with command 0x51.
		dataHead.setCmdType(0x51);
		dataHead.setDirectFlag(1);
		dataHead.setSeqPacket(seqPacket);
		dataHead.setDataSize(0);
		byte[] dataHeadBytes = getHeadBytes(dataHead);
		byte [] oBytes = new byte[dataHeadBytes.length];
		System.arraycopy(dataHeadBytes, 0, oBytes, 0, dataHeadBytes.length);
		return oBytes;
	}
	
	//命令解析
	public boolean getAlarmAnalysis(AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp callImp,byte[] iBytes){
		try{
			// Input of 20 bytes or fewer holds only a header with no payload and falls through to
			// false.
			if(iBytes.length > 20){
				YunTransDataHead dataHead = new YunTransDataHead();
				dataHead.setSystemType(YunCtrlDataFuns.bytes2int(iBytes, 0));			//系统类型(4	4	M)
				dataHead.setCmdType(YunCtrlDataFuns.bytes2int(iBytes, 4));				//命令类型(4	4	M)
				dataHead.setDirectFlag(YunCtrlDataFuns.bytes2int(iBytes, 8));			//方向标志(4	4	M)
				dataHead.setSeqPacket(YunCtrlDataFuns.bytes2int(iBytes, 12));			//序列标识(4	4	M)
				dataHead.setDataSize(YunCtrlDataFuns.bytes2int(iBytes, 16));			//报文数据长度(4	4	M)
				// The declared size must be positive and fit in the bytes after the header. For
				// example, a 30-byte input leaves 10 bytes, so a size of 12 is rejected and the
				// method returns false.
				if(dataHead.getDirectFlag() == 0 && dataHead.getDataSize() > 0 && dataHead.getDataSize() <= iBytes.length - 20){
					byte[] dataBytes = new byte[dataHead.getDataSize()];
					System.arraycopy(iBytes, 20, dataBytes, 0, dataHead.getDataSize());
					// An unknown command matches no case, yet still reaches the return of true.
					switch(dataHead.getCmdType()){
					case 0x20:	//getAlarmBfBytes 命令冰防
						// The first payload byte is passed to the callback as the command's
						// result.
						if(dataBytes.length >= 1) callImp.OnAlarmBf(dataBytes[0]);
						break;
					case 0x21:	//getAlarmCfBytes 命令彻防
						if(dataBytes.length >= 1) callImp.OnAlarmCf(dataBytes[0]);
						break;
					case 0x22:	//getAlarmJfBytes 命令遣防
						if(dataBytes.length >= 1) callImp.OnAlarmJf(dataBytes[0]);
						break;
					case 0x23:	//getAlarmCleanBytes 命令清除告警
						if(dataBytes.length >= 1) callImp.OnAlarmClean(dataBytes[0]);
						break;
					case 0x50:	//getAlarmStateBytes 读告警状态
						// A 4-byte payload gives the state with -1 in place of the extra byte.
						// Payloads of 1 to 3 bytes fire no callback.
						if(dataBytes.length == 4) callImp.OnAlarmState(YunCtrlDataFuns.bytes2int(dataBytes, 0), (byte)-1);
						else if(dataBytes.length >= 5) callImp.OnAlarmState(YunCtrlDataFuns.bytes2int(dataBytes, 0), dataBytes[4]);
						break;
					case 0x51:	//getAlarmRecordBytes 读告警记录
						// A 4-byte payload gives placeholders of -1 and an empty string. Payloads
						// of 26 bytes or more supply the int at 0, the bytes at 4 and 5, and a
						// string read from offset 6. Sizes 5 to 25 fire nothing.
						if(dataBytes.length == 4) callImp.OnAlarmRecord(YunCtrlDataFuns.bytes2int(dataBytes, 0), (byte)-1,(byte)-1, "");
						else if(dataBytes.length >= 26)
							callImp.OnAlarmRecord(YunCtrlDataFuns.bytes2int(dataBytes, 0), dataBytes[4], dataBytes[5], YunCtrlDataFuns.byteToString(dataBytes, 6));
						break;
					}
					// True means the header passed the checks, not that a callback ran.
					return true;
				}
			}
		}catch(Exception ex){
			
		}
		// False covers short input, the wrong direction, a bad size, or any exception, including
		// one thrown inside a callback.
		return false;
	}	
}
