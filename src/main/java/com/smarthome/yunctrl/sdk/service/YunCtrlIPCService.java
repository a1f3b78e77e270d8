/*
 * Builds binary request packets for a camera device and parses its replies. Each byte[] builder
 * fills a YunTransDataHead with system type 1, direction flag 1, the caller's sequence number, a
 * command code and a payload length. It serialises that header through getHeadBytes and then
 * appends any payload at offset 20: 4-byte integers, or for playback an id plus a zero-terminated
 * name. getIPCAnalysis reverses this by reading the same five header ints from an incoming buffer,
 * accepting only direction flag 0 with a payload that fits, and dispatching on the command code to
 * the callback. The class keeps no state between calls, so the caller owns sequence numbering.
 */
package com.smarthome.yunctrl.sdk.service;

import android.content.Context;

import com.smarthome.yunctrl.sdk.AbstractYunCtrlCallbackProxy;
import com.smarthome.yunctrl.sdk.entity.YunTransDataHead;
import com.smarthome.yunctrl.sdk.pub.IPCConfigWifiSet;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class YunCtrlIPCService {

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

			// Five 4-byte fields give the 20-byte header that getIPCAnalysis reads back at offsets
			// 0, 4, 8, 12 and 16.
			return outSteam.toByteArray();

		} catch (IOException e){
			e.printStackTrace();
		}

		return null;
	}
	
	
	/**
	 * Builds no packet and returns nothing: it hands the Wi-Fi name and password to
	 * IPCConfigWifiSet and starts its discovery step.
	 */
	public void getIPCDiscoveryStr(Context cont, String ssid, String pswd){
		
		IPCConfigWifiSet configWifiSet = new IPCConfigWifiSet(cont, ssid, pswd);
		configWifiSet.IPCDiscovery();
		
	}
	
	/**
	 * Header-only request: data size 0 makes the packet exactly the 20-byte header, with command
	 * 0x01.
	 */
	public byte[] getIPCStartRecordStr(int seqPacket){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x01);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		// Copies the header into a fresh array of the same length, so the returned buffer is the
		// header alone.
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	/**
	 * Same header-only layout as getIPCStartRecordStr, differing only in command 0x02.
	 */
	public byte[] getIPCStopRecordStr(int seqPacket){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x02);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	
	// Payload: 4-byte file id, file name bytes, terminating zero byte.
	public byte[] getIPCStartPlayStr(int seqPacket, int mp4FileID, String fileName){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x03);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);

		byte[] fileNameBytes = YunCtrlDataFuns.StringToByte(fileName);
		// Payload length is 4 for the file id, plus the name bytes, plus 1 for the terminator; for
		// example a 5-byte name gives 10, and the whole packet 20 + 10 = 30 bytes.
		head.setDataSize(4 + fileNameBytes.length + 1);

		byte[] headBytes = getHeadBytes(head);

		int dataSize = head.getDataSize();
		byte[] dataBuf = new byte[dataSize];

		byte[] mp4FileIDBytes = YunCtrlDataFuns.intToByte(mp4FileID);
		// File id fills payload bytes 0 to 3, and the name starts right after it at offset 4.
		System.arraycopy(mp4FileIDBytes, 0, dataBuf, 0, 4);

		System.arraycopy(fileNameBytes, 0, dataBuf, 4, fileNameBytes.length);
		// Index dataSize - 1 (9 in the 5-byte example) is the byte after the name, which holds the
		// terminator.
		dataBuf[head.getDataSize() - 1] = 0;

		// Header and payload are joined into one buffer, with the header first and the payload
		// from offset headBytes.length.
		byte[] sendBuf = new byte[headBytes.length + dataSize];

		System.arraycopy(headBytes, 0, sendBuf, 0, headBytes.length);
		System.arraycopy(dataBuf, 0, sendBuf, headBytes.length, dataBuf.length);

		return sendBuf;
	}
	
	/**
	 * Header-only like the other stop request, with command 0x04.
	 */
	public byte[] getIPCStopPlayStr(int seqPacket){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x04);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	
	/**
	 * Payload is the single seek value sec as one 4-byte int, so the packet is 24 bytes.
	 */
	public byte[] getIPCRecordSeekStr(int seqPacket, int sec){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x05);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(4);

		byte[] headBytes = getHeadBytes(head);

		int dataSize = head.getDataSize();
		byte[] dataBuf = new byte[dataSize];

		byte[] secBytes = YunCtrlDataFuns.intToByte(sec);
		System.arraycopy(secBytes, 0, dataBuf, 0, 4);

		byte[] sendBuf = new byte[headBytes.length + dataSize];

		System.arraycopy(headBytes, 0, sendBuf, 0, headBytes.length);
		System.arraycopy(dataBuf, 0, sendBuf, headBytes.length, dataBuf.length);

		return sendBuf;
	}
	
	
	
	/**
	 * Header-only; getIPCAnalysis has no case for a 0x06 reply, so such a reply returns true
	 * without reaching a callback.
	 */
	public byte[] getIPCRecordListStr(int seqPacket){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x06);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	
	
	/**
	 * Header-only; like 0x06, a 0x07 reply has no case in getIPCAnalysis.
	 */
	public byte[] getIPCVersionStr(int seqPacket){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x07);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	
	/**
	 * Header-only; getIPCAnalysis turns a 0x09 reply with at least 4 payload bytes into
	 * OnIpcUpgradeStatus.
	 */
	public byte[] getIPCUpgradeStatusStr(int seqPacket){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x09);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	
	
	public byte[] getIPCResetStr(int seqPacket){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x0B);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	
	
	/**
	 * Header-only; a 0x0C reply with at least 8 payload bytes becomes OnIpcSDSize with two ints.
	 */
	public byte[] getIPCSDSizeStr(int seqPacket){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x0C);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	
	public byte[] getIPCRebootStr(int seqPacket){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x0D);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	
	/**
	 * The twelve ints after the sequence number fill a 48-byte payload in argument order, each at
	 * 4 times its position: channel at 0, resolution0 at 4, and so on up to qualitySuper1 at 44.
	 */
	public byte[] getIPCSetVideoStr(int seqPacket, int channel, int resolution0, int inputFrameRate0, int outputFrameRate0, int qualityLow0, int qualityMiddle0, int qualityHigh0, int qualitySuper0, int qualityLow1, int qualityMiddle1, int qualityHigh1, int qualitySuper1){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x30);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(48);

		byte[] headBytes = getHeadBytes(head);

		int dataSize = head.getDataSize();
		byte[] dataBuf = new byte[dataSize];

		byte[] channelBytes = YunCtrlDataFuns.intToByte(channel);
		System.arraycopy(channelBytes, 0, dataBuf, 0, 4);

		byte[] resolutionBytes = YunCtrlDataFuns.intToByte(resolution0);
		System.arraycopy(resolutionBytes, 0, dataBuf, 4, 4);

		byte[] inputFrameRate0Bytes = YunCtrlDataFuns.intToByte(inputFrameRate0);
		System.arraycopy(inputFrameRate0Bytes, 0, dataBuf, 8, 4);

		byte[] outputFrameRate0Bytes = YunCtrlDataFuns.intToByte(outputFrameRate0);
		System.arraycopy(outputFrameRate0Bytes, 0, dataBuf, 12, 4);

		byte[] qualityLow0Bytes = YunCtrlDataFuns.intToByte(qualityLow0);
		System.arraycopy(qualityLow0Bytes, 0, dataBuf, 16, 4);

		byte[] qualityMiddle0Bytes = YunCtrlDataFuns.intToByte(qualityMiddle0);
		System.arraycopy(qualityMiddle0Bytes, 0, dataBuf, 20, 4);

		byte[] qualityHigh0Bytes = YunCtrlDataFuns.intToByte(qualityHigh0);
		System.arraycopy(qualityHigh0Bytes, 0, dataBuf, 24, 4);

		byte[] qualitySuper0Bytes = YunCtrlDataFuns.intToByte(qualitySuper0);
		System.arraycopy(qualitySuper0Bytes, 0, dataBuf, 28, 4);

		byte[] qualityLow1Bytes = YunCtrlDataFuns.intToByte(qualityLow1);
		System.arraycopy(qualityLow1Bytes, 0, dataBuf, 32, 4);

		byte[] qualityMiddle1Bytes = YunCtrlDataFuns.intToByte(qualityMiddle1);
		System.arraycopy(qualityMiddle1Bytes, 0, dataBuf, 36, 4);

		byte[] qualityHigh1Bytes = YunCtrlDataFuns.intToByte(qualityHigh1);
		System.arraycopy(qualityHigh1Bytes, 0, dataBuf, 40, 4);

		byte[] qualitySuper1Bytes = YunCtrlDataFuns.intToByte(qualitySuper1);
		System.arraycopy(qualitySuper1Bytes, 0, dataBuf, 44, 4);

		byte[] sendBuf = new byte[headBytes.length + dataSize];

		System.arraycopy(headBytes, 0, sendBuf, 0, headBytes.length);
		System.arraycopy(dataBuf, 0, sendBuf, headBytes.length, dataBuf.length);

		return sendBuf;
	}
	
	
	/**
	 * Same command 0x30 and 48-byte layout as the twelve-argument overload, with channelNo at
	 * offset 4 and the quality array from offset 8.
	 */
	public byte[] getIPCSetVideoStr(int seqPacket, int channel,
			int channelNo, int[] VideoQuality) {
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x30);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(48);

		byte[] headBytes = getHeadBytes(head);

		int dataSize = head.getDataSize();
		byte[] dataBuf = new byte[dataSize];

		byte[] channelBytes = YunCtrlDataFuns.intToByte(channel);
		System.arraycopy(channelBytes, 0, dataBuf, 0, 4);

		byte[] channelNoBytes = YunCtrlDataFuns.intToByte(channelNo);
		System.arraycopy(channelNoBytes, 0, dataBuf, 4, 4);

		// Entry i goes to offset 8 + 4i, so at most ten entries fit, and an eleventh would start
		// at 48 and make arraycopy throw. Fewer entries leave the remaining slots zero, and a null
		// array throws NullPointerException.
		for(int i = 0; i < VideoQuality.length; i++){
			byte[] bytes = YunCtrlDataFuns.intToByte(VideoQuality[i]);
			System.arraycopy(bytes, 0, dataBuf, 8 + i*4, 4);
		}
		
		byte[] sendBuf = new byte[headBytes.length + dataSize];

		System.arraycopy(headBytes, 0, sendBuf, 0, headBytes.length);
		System.arraycopy(dataBuf, 0, sendBuf, headBytes.length, dataBuf.length);

		return sendBuf;
	}
	
	
	/**
	 * Payload is just the channel as a 4-byte int, giving a 24-byte packet.
	 */
	public byte[] getIPCGetVideoStr(int seqPacket, int channel){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x34);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(4);

		byte[] headBytes = getHeadBytes(head);

		int dataSize = head.getDataSize();
		byte[] dataBuf = new byte[dataSize];

		byte[] channelBytes = YunCtrlDataFuns.intToByte(channel);
		System.arraycopy(channelBytes, 0, dataBuf, 0, 4);

		byte[] sendBuf = new byte[headBytes.length + dataSize];

		System.arraycopy(headBytes, 0, sendBuf, 0, headBytes.length);
		System.arraycopy(dataBuf, 0, sendBuf, headBytes.length, dataBuf.length);

		return sendBuf;
	}
	
	
	// Sends only the header; the audio arguments are not put into the packet.
	public byte[] getIPCSetAudioStr(int seqPacket, int inputAudio, int outputAudio, byte audioInputHold){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x31);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	
	
	/**
	 * The five ints go into the 20-byte payload in argument order at offsets 0, 4, 8, 12 and 16.
	 */
	public byte[] getIPCSetDetectionStr(int seqPacket, int motionSensitivity, int motionTimeInterval, int motionGuardArea, int alarmHandleType, int videoObserveNum){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x32);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(20);

		byte[] headBytes = getHeadBytes(head);

		int dataSize = head.getDataSize();
		byte[] dataBuf = new byte[dataSize];

		byte[] motionSensitivityBytes = YunCtrlDataFuns.intToByte(motionSensitivity);
		System.arraycopy(motionSensitivityBytes, 0, dataBuf, 0, 4);

		byte[] motionTimeIntervalBytes = YunCtrlDataFuns.intToByte(motionTimeInterval);
		System.arraycopy(motionTimeIntervalBytes, 0, dataBuf, 4, 4);

		byte[] motionGuardAreaBytes = YunCtrlDataFuns.intToByte(motionGuardArea);
		System.arraycopy(motionGuardAreaBytes, 0, dataBuf, 8, 4);

		byte[] alarmHandleTypeBytes = YunCtrlDataFuns.intToByte(alarmHandleType);
		System.arraycopy(alarmHandleTypeBytes, 0, dataBuf, 12, 4);

		byte[] videoObserveNumBytes = YunCtrlDataFuns.intToByte(videoObserveNum);
		System.arraycopy(videoObserveNumBytes, 0, dataBuf, 16, 4);

		byte[] sendBuf = new byte[headBytes.length + dataSize];

		System.arraycopy(headBytes, 0, sendBuf, 0, headBytes.length);
		System.arraycopy(dataBuf, 0, sendBuf, headBytes.length, dataBuf.length);

		return sendBuf;
	}
	
	
	
	/**
	 * Two ints, alarm type then video number, make an 8-byte payload.
	 */
	public byte[] getIPCAlarmStr(int seqPacket, int uiAlarmType, int uiAlarmVideoNo){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x33);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(8);

		byte[] headBytes = getHeadBytes(head);

		int dataSize = head.getDataSize();
		byte[] dataBuf = new byte[dataSize];

		byte[] uiAlarmTypeBytes = YunCtrlDataFuns.intToByte(uiAlarmType);
		System.arraycopy(uiAlarmTypeBytes, 0, dataBuf, 0, 4);

		byte[] uiAlarmVideoNoBytes = YunCtrlDataFuns.intToByte(uiAlarmVideoNo);
		System.arraycopy(uiAlarmVideoNoBytes, 0, dataBuf, 4, 4);

		byte[] sendBuf = new byte[headBytes.length + dataSize];

		System.arraycopy(headBytes, 0, sendBuf, 0, headBytes.length);
		System.arraycopy(dataBuf, 0, sendBuf, headBytes.length, dataBuf.length);

		return sendBuf;
	}

	
	
	/**
	 * Header-only; the 0x35 reply yields OnIpcGetDetection with five ints, the same shape as the
	 * payload of getIPCSetDetectionStr.
	 */
	public byte[] getIPCGetDetectionStr(int seqPacket){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x35);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	
	
	/**
	 * Four ints at offsets 0 to 12 make a 16-byte payload, the same four-int shape getIPCAnalysis
	 * expects in a 0x37 reply.
	 */
	public byte[] getIPCSetSwitchStr(int seqPacket, int switchNo, int switchStatus, int mJid, int mAlarmType){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x36);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(16);

		byte[] headBytes = getHeadBytes(head);

		int dataSize = head.getDataSize();
		byte[] dataBuf = new byte[dataSize];

		byte[] switchNoBytes = YunCtrlDataFuns.intToByte(switchNo);
		System.arraycopy(switchNoBytes, 0, dataBuf, 0, 4);

		byte[] switchStatusBytes = YunCtrlDataFuns.intToByte(switchStatus);
		System.arraycopy(switchStatusBytes, 0, dataBuf, 4, 4);

		byte[] mJidBytes = YunCtrlDataFuns.intToByte(mJid);
		System.arraycopy(mJidBytes, 0, dataBuf, 8, 4);

		byte[] mAlarmTypeBytes = YunCtrlDataFuns.intToByte(mAlarmType);
		System.arraycopy(mAlarmTypeBytes, 0, dataBuf, 12, 4);

		byte[] sendBuf = new byte[headBytes.length + dataSize];

		System.arraycopy(headBytes, 0, sendBuf, 0, headBytes.length);
		System.arraycopy(dataBuf, 0, sendBuf, headBytes.length, dataBuf.length);

		return sendBuf;
	}
	
	
	/**
	 * Header-only request whose command 0x37 matches the reply that getIPCAnalysis turns into
	 * OnIpcGetSwitch.
	 */
	public byte[] getIPGetSwitchStr(int seqPacket){

		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(1);
		head.setCmdType(0x37);
		head.setDirectFlag(1);
		head.setSeqPacket(seqPacket);
		head.setDataSize(0);

		byte[] result = getHeadBytes(head);
		byte[] sendBuf = new byte[result.length];
		System.arraycopy(result, 0, sendBuf, 0, result.length);

		return sendBuf;
	}
	
	
	
	
	// Parses a device reply and passes its fields to the callback.
	// Returns true when a reply with a payload was read, false otherwise.
	public boolean getIPCAnalysis(AbstractYunCtrlCallbackProxy.YunCtrlIPCCallbackImp callBack, byte[] data){
	
		// Any exception inside is swallowed and the method returns false, even if a callback
		// already ran. That includes a NullPointerException for null data or an exception thrown
		// by a callback.
		try {
			// Requires more than the 20 header bytes, so a header-only reply is rejected before
			// any parsing.
			if (data.length > 20) {
				YunTransDataHead head = new YunTransDataHead();
				head.setSystemType(YunCtrlDataFuns.bytes2int(data, 0));
				head.setCmdType(YunCtrlDataFuns.bytes2int(data, 4));
				head.setDirectFlag(YunCtrlDataFuns.bytes2int(data, 8));
				head.setSeqPacket(YunCtrlDataFuns.bytes2int(data, 12));
				head.setDataSize(YunCtrlDataFuns.bytes2int(data, 16));

				// Accepts only direction flag 0 (the builders send 1), a positive size, and a size
				// that fits in the bytes after the header; trailing bytes beyond dataSize are
				// ignored. For example, a 36-byte buffer with dataSize 16 passes and one with
				// dataSize 17 fails.
				if ((head.getDirectFlag() == 0) && (head.getDataSize() > 0) && (head.getDataSize() <= data.length - 20)) {
					int dataSize = head.getDataSize();
					byte[] dataBuf = new byte[dataSize];
					System.arraycopy(data, 20, dataBuf, 0, head.getDataSize());
					// Each case calls its callback only when the payload holds enough 4-byte
					// fields; unknown commands and short payloads still fall through to return
					// true.
					switch(head.getCmdType()){
					case 0x37:
						if(dataSize >= 16)
							callBack.OnIpcGetSwitch(YunCtrlDataFuns.bytes2int(dataBuf, 0), YunCtrlDataFuns.bytes2int(dataBuf, 4), YunCtrlDataFuns.bytes2int(dataBuf, 8), YunCtrlDataFuns.bytes2int(dataBuf, 12));
						break;
					case 0x35:
						if(dataSize >= 20)
							callBack.OnIpcGetDetection(YunCtrlDataFuns.bytes2int(dataBuf, 0), YunCtrlDataFuns.bytes2int(dataBuf, 4), YunCtrlDataFuns.bytes2int(dataBuf, 8), YunCtrlDataFuns.bytes2int(dataBuf, 12), YunCtrlDataFuns.bytes2int(dataBuf, 16));
						break;
					case 0x34:
						// Only the int at payload offset 36 is passed on, so the reply needs at
						// least 40 payload bytes.
						if(dataSize >= 40)
							callBack.OnIpcGetVideo(YunCtrlDataFuns.bytes2int(dataBuf, 36));
						break;
					case 0x0C:
						if(dataSize >= 8)
							callBack.OnIpcSDSize(YunCtrlDataFuns.bytes2int(dataBuf, 0), YunCtrlDataFuns.bytes2int(dataBuf, 4));
						break;
					case 0x09:
						if(dataSize >= 4)
							callBack.OnIpcUpgradeStatus(YunCtrlDataFuns.bytes2int(dataBuf, 0));
						break;
					case 0x05:
						if(dataSize >= 8)
							callBack.OnIpcRecordSeek(YunCtrlDataFuns.bytes2int(dataBuf, 0), YunCtrlDataFuns.bytes2int(dataBuf, 4));
						break;
					case 0x03:
						if(dataSize >= 8)
							callBack.OnIpcStartPlay(YunCtrlDataFuns.bytes2int(dataBuf, 0), YunCtrlDataFuns.bytes2int(dataBuf, 4));
						break;
					case 0x01:
						if(dataSize >= 4)
							callBack.OnIpcStartRecord(YunCtrlDataFuns.bytes2int(dataBuf, 0));
						break;
					}
					// True means a well-formed reply was read, not that a callback was invoked.
					return true;
				}
			}
		} catch (Exception ex) {
		}
		return false;
	}

}
