/*
 * Builds one request packet with system type 2 and command 0x68 and parses its reply, using the
 * same 20-byte, five-int header layout as the camera service. getTkqkRemountUnlockBytes serialises
 * the header through getHeadBytes and appends the code bytes. getTkqkAnalysis reads the header
 * back, checks the direction flag and size, and reports a 0x68 reply to the callback.
 */
package com.smarthome.yunctrl.sdk.service;

import com.smarthome.yunctrl.sdk.AbstractYunCtrlCallbackProxy;
import com.smarthome.yunctrl.sdk.entity.YunTransDataHead;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class YunCtrlTkqkService {

	// Writes the five header fields one after another as 4-byte ints.
	private byte[] getHeadBytes(YunTransDataHead head){
		try {
			ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
			DataOutputStream dataOut = new DataOutputStream(outSteam);

			dataOut.write(YunCtrlDataFuns.intToByte(head.getSystemType()));
			dataOut.write(YunCtrlDataFuns.intToByte(head.getCmdType()));
			dataOut.write(YunCtrlDataFuns.intToByte(head.getDirectFlag()));
			dataOut.write(YunCtrlDataFuns.intToByte(head.getSeqPacket()));
			dataOut.write(YunCtrlDataFuns.intToByte(head.getDataSize()));

			return outSteam.toByteArray();

		} catch (IOException e){
			e.printStackTrace();
		}

		return null;
	}
	
	
	// The unlock code goes into a fixed 20-byte payload.
	public byte[] getTkqkRemountUnlockBytes(int seqPacket, String unlockCode){
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(2);
		head.setCmdType(0x68);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(20);

		byte[] headBytes = getHeadBytes(head);

		int dataSize = head.getDataSize();
		byte[] dataBuf = new byte[dataSize];

		byte[] unlockCodeBytes = YunCtrlDataFuns.StringToByte(unlockCode);
		// Code bytes fill the payload from offset 0 and the rest stays zero; a code longer than 20
		// bytes makes arraycopy throw IndexOutOfBoundsException.
		System.arraycopy(unlockCodeBytes, 0, dataBuf, 0, unlockCodeBytes.length);

		byte[] sendBuf = new byte[headBytes.length + dataSize];

		System.arraycopy(headBytes, 0, sendBuf, 0, headBytes.length);
		System.arraycopy(dataBuf, 0, sendBuf, headBytes.length, dataBuf.length);

		return sendBuf;
	}

	
	
	// Parses a device reply and passes its fields to the callback.
	// Returns true when a reply with a payload was read, false otherwise.
	public boolean getTkqkAnalysis(AbstractYunCtrlCallbackProxy.YunCtrlTkqkCallbackImp callBack, byte[] data){
		
		try {
			if (data.length > 20) {
				YunTransDataHead head = new YunTransDataHead();
				head.setSystemType(YunCtrlDataFuns.bytes2int(data, 0));
				head.setCmdType(YunCtrlDataFuns.bytes2int(data, 4));
				head.setDirectFlag(YunCtrlDataFuns.bytes2int(data, 8));
				head.setSeqPacket(YunCtrlDataFuns.bytes2int(data, 12));
				head.setDataSize(YunCtrlDataFuns.bytes2int(data, 16));

				// Same checks as the camera parser: direction flag 0 and a positive size that fits
				// after the header, with any exception in the block yielding false.
				if ((head.getDirectFlag() == 0) && (head.getDataSize() > 0) && (head.getDataSize() <= data.length - 20)) {
					int dataSize = head.getDataSize();
					byte[] dataBuf = new byte[dataSize];
					System.arraycopy(data, 20, dataBuf, 0, head.getDataSize());
					
					switch(head.getCmdType()){
					case 0x68:
						if(dataSize >= 4)
							callBack.OnTkqkRemountUnlock(YunCtrlDataFuns.bytes2int(dataBuf, 0));
						break;
					}
					
					// Returns true for any accepted reply, including other command codes and short
					// 0x68 payloads that reach no callback.
					return true;
				}
			}
		} catch (Exception ex) {
		}
		return false;
	}
}
