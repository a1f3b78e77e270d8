/*
 * Builds request packets for a gateway and decodes the gateway's replies. Each get...Bytes method
 * fills a YunTransDataHead with system type 0x03, a command code, direction flag 0x01, the
 * caller's sequence number and the body length. It serializes that head through getHeadBytes and
 * appends a body of exactly that length. getGatewayAnalysis works the other way: it reads the five
 * header ints from offsets 0 to 16, accepts only packets with direction flag 0, and copies the
 * body that starts at offset 20. It then hands the fields, decoded per command code, to the
 * matching listener callback. The class has no fields, so its methods can be called in any order.
 */
package com.smarthome.yunctrl.sdk.service;

import com.smarthome.yunctrl.sdk.AbstractYunCtrlCallbackProxy;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevData;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevNo;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevUse;
import com.smarthome.yunctrl.sdk.entity.YunTransDataHead;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class YunCtrlGatewayService 
{
    /**
     * Writes the five header ints in the order system type, command, direction flag, sequence,
     * data size, each encoded by YunCtrlDataFuns.intToByte; the parsers below read them back in
     * the same order at offsets 0, 4, 8, 12 and 16. Returns null if a write throws IOException.
     */
    private byte[] getHeadBytes(YunTransDataHead yunTransDataHead){
		try {
			//封装数据包头
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
			dataOutputStream.write(YunCtrlDataFuns.intToByte(yunTransDataHead.getSystemType()));
			dataOutputStream.write(YunCtrlDataFuns.intToByte(yunTransDataHead.getCmdType()));
			dataOutputStream.write(YunCtrlDataFuns.intToByte(yunTransDataHead.getDirectFlag()));
			dataOutputStream.write(YunCtrlDataFuns.intToByte(yunTransDataHead.getSeqPacket()));
			dataOutputStream.write(YunCtrlDataFuns.intToByte(yunTransDataHead.getDataSize()));
			
			byte[] ret = byteArrayOutputStream.toByteArray();
			return ret;

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	//室内机绑定网关
	public byte[] getGatewayIndoorBindBytes(int seq, String gatewayIp, int callCode){
		
		// The dotted address becomes one int through ipToInt and fills body bytes 0 to 3, and
		// callCode fills bytes 4 to 7, which is why the data size is 8.
		int ip = YunCtrlDataFuns.ipToInt(gatewayIp);
		
		//封装数据包头
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0x61);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		head.setDataSize(8);
		
 		byte[] headBytes = getHeadBytes(head);
 		
 		int bodySize = head.getDataSize();
 		
		byte[] bodyBytes = new byte[bodySize];
		
		//传输参数的数据包体
		byte[] dataBuff = YunCtrlDataFuns.intToByte(ip); 		
		System.arraycopy(dataBuff, 0, bodyBytes, 0, 4);
		
		dataBuff = YunCtrlDataFuns.intToByte(callCode); 
		System.arraycopy(dataBuff, 0, bodyBytes, 4, 4);	
		
		//最后加入到数据包体
		byte[] pksBytes = new byte[headBytes.length + bodySize];
		// The packet is the header followed by the body, and the body length equals the data size
		// written in the header, which is how the receiving side finds where the body ends.
		System.arraycopy(headBytes, 0, pksBytes, 0, headBytes.length);
		System.arraycopy(bodyBytes, 0, pksBytes, headBytes.length, bodySize);
		return pksBytes;
	}
	
	
	
	//查询网关室内机信息
	public byte[] getGatewayIndoorInfoBytes(int seq){
		
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0x62);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		// Commands with data size 0 carry no body, so the packet is just a copy of the header
		// bytes.
		head.setDataSize(0);
		
		byte[] headBytes = getHeadBytes(head);//封装数据包头
		
		byte[] pkgbuffer = new byte[headBytes.length];
		System.arraycopy(headBytes, 0, pkgbuffer, 0, headBytes.length);//注意这里把数据头转换成省一行byte包

		return pkgbuffer;
	}
	
	
	
	//网关查询警号信息
	public byte[] getGatewayQueryDevNoBytes(int seq, int deviceType){
				
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0x63);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		head.setDataSize(1);
		
		byte[] headBytes = getHeadBytes(head);
		
		int bodySize = head.getDataSize();
 		
		byte[] bodyBytes = new byte[bodySize];
		// Only the low eight bits of deviceType are sent.
		bodyBytes[0] = (byte)deviceType;
		
		//最后加入到数据包体
		byte[] pksBytes = new byte[headBytes.length + bodySize];
		System.arraycopy(headBytes, 0, pksBytes, 0, headBytes.length);
		System.arraycopy(bodyBytes, 0, pksBytes, headBytes.length, bodySize);	
			
		return pksBytes;
	}
	
	/**
	 *  网关设备链监控
	 * @param seq
	 * @param settype   0：启动监控			1：暂停监控
	 * @param devicetype 0：总机			1：门口机			2：门锁			3：室内机
	 * @return
	 */
	public byte[] getGatewayDevMonitorBytes(int seq, int settype, int devicetype){
		
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0x64);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		head.setDataSize(2);
		
		byte[] headBytes = getHeadBytes(head);
		
		int bodySize = head.getDataSize();
 		
		byte[] bodyBytes = new byte[bodySize];
		// Byte 0 holds settype and byte 1 devicetype, each cut to its low eight bits.
		bodyBytes[0] = (byte)settype;
		bodyBytes[1] = (byte)devicetype;
		
		//最后加入到数据包体
		byte[] pksBytes = new byte[headBytes.length + bodySize];
		System.arraycopy(headBytes, 0, pksBytes, 0, headBytes.length);
		System.arraycopy(bodyBytes, 0, pksBytes, headBytes.length, bodySize);
		
		return pksBytes;
	}
	
	//查询呼叫转移信息
	public byte[] getGatewayGetCallinInfoBytes(int seq){
				
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0x65);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		head.setDataSize(0);
		
		byte[] headBytes = getHeadBytes(head);
		
		byte[] pkgbuffer = new byte[headBytes.length];
		System.arraycopy(headBytes, 0, pkgbuffer, 0, headBytes.length);//注意这里把数据头转换成省一行byte包

		return pkgbuffer;
	}
	
	
	//设置呼叫转移使用状态
	public byte[] getGatewaySetCallIsUseBytes(int seq, ArrayList<YunIntercomDevData> DeviceList){
		
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0x66);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		
 		int dataSize = 0;
 		// Body size is the sum of each entry's getSize plus one leading byte for the entry count.
 		// getSize must agree with the length that getYunDeviceDataByBytes returns, or the copy
 		// below overruns the body or leaves zero bytes at its end. Example: entries of 6 and 10
 		// bytes give data size 17.
 		for ( YunIntercomDevData YunDeviceData :DeviceList ){
 			dataSize += YunDeviceData.getSize(YunDeviceData);
 		}
 		//加一个数量
 		dataSize += 1;
 		head.setDataSize(dataSize);
 		
		byte[] headBytes = getHeadBytes(head);
		
		int bodySize = head.getDataSize();
 		
		byte[] bodyBytes = new byte[bodySize];
		
		bodyBytes[0] = (byte)DeviceList.size();
		
		int p = 0;
		for (YunIntercomDevData devData : DeviceList){
			byte[] dataBuff = devData.getYunDeviceDataByBytes(devData);
			// p counts the entry bytes already written, and the +1 skips the count byte: with the
			// 6- and 10-byte entries above, the first lands at 1 to 6 and the second at 7 to 16.
			System.arraycopy(dataBuff, 0, bodyBytes, p + 1, dataBuff.length);
			p += dataBuff.length;
		}
			
		//最后加入到数据包体
		byte[] pksBytes = new byte[headBytes.length + bodySize];
		System.arraycopy(headBytes, 0, pksBytes, 0, headBytes.length);
		System.arraycopy(bodyBytes, 0, pksBytes, headBytes.length, bodySize);
		
		return pksBytes;		
	}
	
	//获取呼叫转移使用状态
	public byte[] getGatewayGetCallIsUseBytes(int seq){
				
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0x67);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		head.setDataSize(4);
		
		byte[] headBytes = getHeadBytes(head);
		
		int bodySize = head.getDataSize();
 		
		byte[] bodyBytes = new byte[bodySize];
		// The query body is four fixed bytes, sent unchanged on every call.
		bodyBytes[0] = (byte)0x03;
		bodyBytes[1] = (byte)0x30;
		bodyBytes[2] = (byte)0x31;
		bodyBytes[3] = (byte)0x42;
		
		//最后加入到数据包体
		byte[] pksBytes = new byte[headBytes.length + bodySize];
		System.arraycopy(headBytes, 0, pksBytes, 0, headBytes.length);
		System.arraycopy(bodyBytes, 0, pksBytes, headBytes.length, bodySize);
		
		return pksBytes;
	}
	
	//重启网关设备
	public byte[] getGatewayRebootBytes(int seq){
				
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0xA0);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		head.setDataSize(0);
		
		byte[] headBytes = getHeadBytes(head);
		
		byte[] pkgbuffer = new byte[headBytes.length];
		System.arraycopy(headBytes, 0, pkgbuffer, 0, headBytes.length);//注意这里把数据头转换成省一行byte包

		return pkgbuffer;
	}
	
	
	//设置网关视频画质
	public byte[] getGatewaySetVideoQualityBytes(int seq, int level){
		
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0xA1);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		head.setDataSize(1);
		
		byte[] headBytes = getHeadBytes(head);
		
		int bodySize = head.getDataSize();
 		
		byte[] bodyBytes = new byte[bodySize];
		// Levels 1 to 4 are sent as given, and any other value, such as 0 or 7, is replaced by 3.
		if (level > 0 && level < 5){
			bodyBytes[0] = (byte)level;
		} else {
			bodyBytes[0] = 3;
		}
		
		//最后加入到数据包体
		byte[] pksBytes = new byte[headBytes.length + bodySize];
		System.arraycopy(headBytes, 0, pksBytes, 0, headBytes.length);
		System.arraycopy(bodyBytes, 0, pksBytes, headBytes.length, bodySize);
			
		return pksBytes;
	}
	
	
	//获取网关视频画质
	public byte[] getGatewayGetVideoQualityBytes(int seq){
				
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0xA2);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		head.setDataSize(0);
		
		byte[] headBytes = getHeadBytes(head);
		
		byte[] pkgbuffer = new byte[headBytes.length];
		System.arraycopy(headBytes, 0, pkgbuffer, 0, headBytes.length);//注意这里把数据头转换成省一行byte包

		return pkgbuffer;
	}
	
	//网关扫描
	public byte[] getGatewayScanBytes(int seq){
				
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0xF0);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		head.setDataSize(0);
		
		byte[] headBytes = getHeadBytes(head);
		
		byte[] pkgbuffer = new byte[headBytes.length];
		System.arraycopy(headBytes, 0, pkgbuffer, 0, headBytes.length);//注意这里把数据头转换成省一行byte包

		return pkgbuffer;
	}
	
	
	
	//设置网关序列号
	public byte[] getGatewaySetSerialNoBytes(int seq, int serverAdd, String gatewaySerialNo){
		
		YunTransDataHead head = new YunTransDataHead();
		head.setSystemType(0x03);
		head.setCmdType(0xF1);
		head.setDirectFlag(0x01);
		head.setSeqPacket(seq);
		head.setDataSize(36);		
		byte[] tmps = YunCtrlDataFuns.StringToByte(gatewaySerialNo);

		byte[] headBytes = getHeadBytes(head);
		
		int bodySize = head.getDataSize();
 		
		byte[] bodyBytes = new byte[bodySize];
		// Body layout: serverAdd in bytes 0 to 3, then the serial-number bytes from offset 4,
		// which leaves room for 32 of them.
		byte[] dataBuff = YunCtrlDataFuns.intToByte(serverAdd);
		System.arraycopy(dataBuff, 0, bodyBytes, 0, 4);	
		
		// A serial shorter than 32 bytes leaves the rest of the body zero, and a longer one makes
		// arraycopy throw IndexOutOfBoundsException, which nothing here catches.
		System.arraycopy(tmps, 0, bodyBytes, 4, tmps.length);	
		
		//最后加入到数据包体
		byte[] pksBytes = new byte[headBytes.length + bodySize];
		System.arraycopy(headBytes, 0, pksBytes, 0, headBytes.length);
		System.arraycopy(bodyBytes, 0, pksBytes, headBytes.length, bodySize);
		
		return pksBytes;
	}
	
	

	
	//解析网关返回数据
	public boolean getGatewayAnalysis(AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp listener, byte[] bytes){

		// Returns false when the input is too short, is not a reply, declares a body longer than
		// the bytes received, or throws while being decoded. Returns true otherwise, including for
		// unknown command codes and for bodies too short for their command, which are dropped
		// without calling the listener.
		try {
			// A packet must hold more than the 20 header bytes, so at least one body byte.
			if(bytes.length <= 20)
				return false;
			
			//封装头信息
			YunTransDataHead head = new YunTransDataHead();
			head.setSystemType( YunCtrlDataFuns.bytes2int(bytes, 0) );
			head.setCmdType( YunCtrlDataFuns.bytes2int(bytes, 4) );
			head.setDirectFlag( YunCtrlDataFuns.bytes2int(bytes, 8) );
			head.setSeqPacket( YunCtrlDataFuns.bytes2int(bytes, 12) );
			head.setDataSize( YunCtrlDataFuns.bytes2int(bytes, 16) );
			
			//network resp
			int flag = head.getDirectFlag();
			// Replies carry direction flag 0, while the requests built above use 0x01; any other
			// flag, or an empty body, is not handled as a reply.
			if (flag != 0 || head.getDataSize() <= 0)
				return false;
				
			int pksize = head.getDataSize();
			// Guards the copy below: data size 12 with only 30 bytes received leaves room for 10
			// body bytes, so the packet is rejected. Bytes past the declared data size are
			// ignored.
			if (pksize > bytes.length - 20)
				return false;
			byte[] ppk = new byte[pksize];
			//数据包体
			System.arraycopy(bytes, 20, ppk, 0, head.getDataSize());
			
			// Each reply body starts with a four-byte sequence int at offset 0. In cases that
			// accept a 4-byte body, only the sequence is decoded, and the other listener arguments
			// keep their defaults such as -1, an empty string or null.
			switch(head.getCmdType()){
			case 0x61:{
				int seqPacket = 0;
				int callCode = -1;
				// Bodies of 5 to 7 bytes match neither branch and are dropped.
				if (pksize == 4){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
				}else if (pksize >= 8){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
					callCode = YunCtrlDataFuns.bytes2int(ppk, 4);
				}else{
					return true;
				}
				
				listener.OnGatewayIndoorBind(seqPacket, callCode);
				break;
			}
			case 0x62:{
				int seqPacket = 0;
				int deviceId = -1;
				String callCode = "";
				int dialFlag = -1;
				int roomType = -1;
				
				if(pksize == 4){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
				} else if (pksize >= 16){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
					deviceId = YunCtrlDataFuns.bytes2int(ppk, 4);
					// The second int is not passed on directly; intToIP turns it into dotted text,
					// which the listener receives as callCode.
					callCode = YunCtrlDataFuns.intToIP(deviceId);
					dialFlag = YunCtrlDataFuns.bytes2int(ppk, 8);
					roomType = YunCtrlDataFuns.bytes2int(ppk, 12);
				} else {
					return true;
				}
				
				listener.OnGatewayIndoorInfo(seqPacket, callCode, dialFlag, roomType);
				break;
			}
			case 0x63:{
				int seqPacket = 0;
				int deviceNoSize = -1;
				ArrayList<YunIntercomDevNo> deviceNoList = null;
				
				if(pksize == 4){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
				} else if (pksize >= 8){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);//0~3 seqPacket
					deviceNoSize = YunCtrlDataFuns.bytes2int(ppk, 4);//4~7 deviceNoSize
					
					// A count of zero leaves the list null for the listener, while the count
					// itself is still passed.
					if(deviceNoSize != 0){
						deviceNoList = new ArrayList<YunIntercomDevNo>();
						for (int i = 0; i < deviceNoSize; i++){
							YunIntercomDevNo devNo = new YunIntercomDevNo();
							
							int devnolen = devNo.getLength();
							byte[] bDeviceNo = new byte[devnolen];
							// Records follow the eight bytes of sequence and count, each getLength
							// bytes long, so record i starts at 8 + i * length. Within a record
							// the type is at 0, the setResver byte at 1, a short area number at 2,
							// two ints at 4 and 8, and the index at 12. A count larger than the
							// body holds makes arraycopy throw, and the method returns false.
							System.arraycopy(ppk, i*devnolen+8, bDeviceNo, 0,  devnolen);
							devNo.setType(bDeviceNo[0]);							
							devNo.setResver(bDeviceNo[1]);
							devNo.setAreaNo(YunCtrlDataFuns.bytes2short(bDeviceNo, 2));
							devNo.setDeviceNo1(YunCtrlDataFuns.bytes2int(bDeviceNo, 4));
							devNo.setDeviceNo2(YunCtrlDataFuns.bytes2int(bDeviceNo, 8));
							devNo.setIndex(bDeviceNo[12]);

							deviceNoList.add(devNo);
						}
					}
				} else {
					return true;
				}
				
				listener.OnGatewayQueryDevNo(seqPacket, deviceNoSize, deviceNoList);
				break;
			}case 0x64:{
				int seqPacket = 0;
				
				if(pksize >= 4){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
				}else {
					return true;
				}
				
				listener.OnGatewayDevMonitor(seqPacket);
				break;
			} case 0x65:{
				int seqPacket = 0;
				int isOpen = 0;
				String number = "";
				
				// The body must hold at least 35 bytes: the sequence, one flag byte at offset 4,
				// and the number that byteToString decodes from offset 5.
				if(pksize >= 35){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
					isOpen = (int)ppk[4];
					number = YunCtrlDataFuns.byteToString(ppk, 5);
				}else {
					return true;
				}
				
				listener.OnGatewayGetCallinInfo(seqPacket, isOpen, number);
				break;
			} case 0x66:{
				int seqPacket = 0;
				
				if(pksize >= 4){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
				}else {
					return true;
				}
				
				listener.OnGatewaySetCallIsUse(seqPacket);
				break;
			} case 0x67:{
				int seqPacket = 0;
				int deviceListCount = -1;
				int pbytecount = 0;
				ArrayList<YunIntercomDevData> YunDeviceDataList = null;
				
				if(pksize == 4){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
					listener.OnGatewayGetCallIsUse(seqPacket, deviceListCount, YunDeviceDataList);
				}else if (pksize >= 5){
					//4byte
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, pbytecount);
					pbytecount += 4;
					//1byte device list count
					deviceListCount = (int)ppk[pbytecount++];
					if(deviceListCount != 0){
						YunDeviceDataList = new ArrayList<YunIntercomDevData>();
						for (int i = 0; i < (int)ppk[4]; i++){
							YunIntercomDevData YunDeviceData = new YunIntercomDevData();

							YunDeviceData.setDevType(ppk[pbytecount++]);
							YunDeviceData.setDevCount(ppk[pbytecount++]);
											
							// Example: a 15-byte body with list count 1, device type at 5 and
							// devCount 2 at 6 reads two four-byte records from 7 to 14 and leaves
							// the cursor at 15. A devCount of 0 sets no use list on the entry.
							int devnolen = YunDeviceData.getDevCount() * 4;
							if(devnolen != 0){
								byte[] devNos = new byte[devnolen];
								
								System.arraycopy(ppk, pbytecount, devNos, 0,  devnolen);
								pbytecount += devnolen;
								
								ArrayList<YunIntercomDevUse> devices = new ArrayList<YunIntercomDevUse>();
								for (int j = 0; j < devnolen / 4; j++){
									YunIntercomDevUse device = new YunIntercomDevUse();
									// Each four-byte record holds type, index, used flag and
									// setResver byte, in that order.
									device.setType(devNos[j*4 + 0]);
									device.setIndex(devNos[j*4 + 1]);
									device.setIsUsed(devNos[j*4 + 2]);
									device.setResver(devNos[j*4 + 3]);
									devices.add(device);
								}
								YunDeviceData.setDevUseList(devices);									
							}
										
							YunDeviceDataList.add(YunDeviceData);
						}	
					}
					// This callback serves the 5-byte-or-more branch; a 4-byte reply calls the
					// listener in its own branch with the default count and a null list.
					listener.OnGatewayGetCallIsUse(seqPacket, deviceListCount, YunDeviceDataList);
				}else {
					return true;
				}
				
				break;
			} case 0xA0:{
				int seqPacket = 0;
				
				if(pksize >= 4){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
				}else {
					return true;
				}
				
				listener.OnGatewayReboot(seqPacket);
				break;
			} case 0xA1:{
				int seqPacket = 0;
				
				if(pksize >= 4){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
				}else {
					return true;
				}
				
				listener.OnGatewaySetVideoQuality(seqPacket);
				break;
			} case 0xA2:{
				int seqPacket = 0;
				int videoQualiy = 0;
				
				if(pksize >= 5){
					seqPacket = YunCtrlDataFuns.bytes2int(ppk, 0);
					// The quality is the single byte after the sequence.
					videoQualiy = (int)ppk[4];
				}else {
					return true;
				}
				
				listener.OnGatewayGetVideoQuality(seqPacket, videoQualiy);
				break;
			}
			default:
				return true;
			}
			
		}catch (Exception e){
			// Any runtime failure during decoding ends here and returns false, for example an
			// index out of bounds caused by a count that overruns the body.
			return false;
		}
		return true;
	}

	
	//解析网关返回数据
	public boolean getGatewayAnalysis1(AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp listener,byte[] bytes, final String peerIP){

		// Applies the same header and length checks as getGatewayAnalysis but calls no listener.
		// Command 0xA1 and every other code both end with true, so only the result shows whether
		// the packet was a well-formed reply.
		try {
			
			if(bytes.length <= 20)
				return false;
			
			//封装头信息
			YunTransDataHead head = new YunTransDataHead();
			head.setSystemType( YunCtrlDataFuns.bytes2int(bytes, 0) );
			head.setCmdType( YunCtrlDataFuns.bytes2int(bytes, 4) );
			head.setDirectFlag( YunCtrlDataFuns.bytes2int(bytes, 8) );
			head.setSeqPacket( YunCtrlDataFuns.bytes2int(bytes, 12) );
			head.setDataSize( YunCtrlDataFuns.bytes2int(bytes, 16) );
			
			//network resp
			int flag = head.getDirectFlag();
			if (flag != 0 || head.getDataSize() <= 0)
				return false;
				
			int pksize = head.getDataSize();
			if (pksize > bytes.length - 20)
				return false;
			byte[] ppk = new byte[pksize];
			//数据包体
			System.arraycopy(bytes, 20, ppk, 0, head.getDataSize());
			
			switch(head.getCmdType()){
			case 0xA1:

				break;
			default:
				return true;
			}
			
		}catch (Exception e){
			return false;
		}
		return true;
	}
}
