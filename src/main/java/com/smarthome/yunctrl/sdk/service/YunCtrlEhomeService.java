/*
 * Builds outgoing control packets and parses incoming replies for command family 3, plus a relay
 * wrapper (family 2) and an elevator-call packet (family 6). Every builder fills a
 * YunTransDataHead, serialises it with getHeadBytes, builds a body whose size equals the header's
 * dataSize, and returns header followed by body. getEhomeAnalysis does the reverse for replies: it
 * reads a 20-byte header of five ints, checks the direction flag and the declared size, then
 * switches on cmdType and passes the decoded fields to the matching callback method. The class
 * holds no fields, so instances share no state and calls may come in any order.
 */
package com.smarthome.yunctrl.sdk.service;

import com.smarthome.yunctrl.sdk.AbstractYunCtrlCallbackProxy;
import com.smarthome.yunctrl.sdk.entity.YunElecDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunElecDevState;
import com.smarthome.yunctrl.sdk.entity.YunEnvirDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunEnvirDevState;
import com.smarthome.yunctrl.sdk.entity.YunTransDataHead;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 易家相关服务
 * 
 */
public class YunCtrlEhomeService
{
	/**
	 * 数据报头
	 */
	private byte[] getHeadBytes(YunTransDataHead head)
	{
		// Writes the five header ints in a fixed order: systemType, cmdType, directFlag,
		// seqPacket, dataSize. getEhomeAnalysis reads them back in the same order at offsets 0, 4,
		// 8, 12 and 16, so the two must change together.
		try
		{
			ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
			DataOutputStream bufferWriter = new DataOutputStream(byteOutput);
			bufferWriter.write(YunCtrlDataFuns.intToByte(head.getSystemType()));
			bufferWriter.write(YunCtrlDataFuns.intToByte(head.getCmdType()));
			bufferWriter.write(YunCtrlDataFuns.intToByte(head.getDirectFlag()));
			bufferWriter.write(YunCtrlDataFuns.intToByte(head.getSeqPacket()));
			bufferWriter.write(YunCtrlDataFuns.intToByte(head.getDataSize()));
			return byteOutput.toByteArray();

		} catch (IOException e)
		{
			e.printStackTrace();
		}
		// Reached only when the write throws an IOException. Callers then have a null head and
		// fail when they read head.length.
		return null;
	}
	
	/**
	 * 打开命令封包
	 * 
	 * @param seqPacket
	 * @param type
	 * @param devType
	 * @param devAddr
	 * @return
	 */
	public byte[] getEhomeOpenBytes(int seqPacket, int type, int devType, int devAddr)
	{
		// Open, close and scene packets all have the same 31-byte body. Bytes 0 to 19 stay zero,
		// byte 20 is 19, bytes 21 to 26 are 0xFF, and the command fields sit at 27 to 30.
		YunTransDataHead ehomeHead = new YunTransDataHead();
		ehomeHead.setSystemType(3);
		ehomeHead.setCmdType(16); ehomeHead.setDirectFlag(1);
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(31);
		byte[] head = getHeadBytes(ehomeHead);
		
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		bodyData[20] = 19;
		for (int i=0; i<6; i++) bodyData[21+i] = (byte)0xFF;
		bodyData[27] = (byte)type; //类型
		bodyData[28] = (byte)devType; //设备类型
		// The address byte is used only for types 0 and 1; any other type sends 0xFF. For example,
		// type 2 with devAddr 5 puts 0xFF at byte 29.
		if (type == 0 || type == 1)
			bodyData[29] = (byte)devAddr; //设备地址号/设备路号 
		else bodyData[29] = (byte)0xFF;
		bodyData[30] = (byte)0xFF; //预留
		
		// Plain concatenation of header and body. With the 20-byte header that getEhomeAnalysis
		// expects, this packet is 51 bytes long.
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		return destData;
	}
	
	/**
	 * 关闭命令封包
	 * 
	 * @param seqPacket
	 * @param type
	 * @param devType
	 * @param devAddr
	 * @return
	 */
	public byte[] getEhomeCloseBytes(int seqPacket, int type, int devType, int devAddr)
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();
		ehomeHead.setSystemType(3);
		ehomeHead.setCmdType(17); ehomeHead.setDirectFlag(1);
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(31);
		byte[] head = getHeadBytes(ehomeHead);
		
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		bodyData[20] = 19;
		for (int i=0; i<6; i++) bodyData[21+i] = (byte)0xFF;
		bodyData[27] = (byte)type; //类型
		bodyData[28] = (byte)devType; //设备类型
		// Unlike the open packet, the address is kept for types 1 and 2, and any other type sends
		// 0 rather than 0xFF.
		if (type == 2 || type == 1)
			bodyData[29] = (byte)devAddr; //设备地址号/设备路号 
		else bodyData[29] = (byte)0;
		bodyData[30] = (byte)0xFF; //预留
		
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		return destData;
	}
	
	/**
	 * 情景命令封包
	 * 
	 * @param seqPacket
	 * @param type
	 * @param id
	 * @return
	 */
	public byte[] getEhomeSceneBytes(int seqPacket, int type, int id)
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();
		ehomeHead.setSystemType(3);
		ehomeHead.setCmdType(18); ehomeHead.setDirectFlag(1);
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(31);
		byte[] head = getHeadBytes(ehomeHead);
		
		// Same layout as the open and close bodies, except that byte 28 carries the id and bytes
		// 29 and 30 are both fixed at 0xFF.
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		bodyData[20] = 19;
		for (int i=0; i<6; i++) bodyData[21+i] = (byte)0xFF;
		bodyData[27] = (byte)type; //类型
		bodyData[28] = (byte)id; //场景/序列号 
		bodyData[29] = (byte)0xFF; //预留
		bodyData[30] = (byte)0xFF; //预留
		
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		return destData;
	}
	
	/**
	 * 设置控制节点信息封包
	 * 
	 * @param seqPacket
	 * @param type
	 * @param devType
	 * @param updFlag
	 * @param recCout
	 * @param recs
	 * @return
	 */
	public byte[] getEhomeConfigSetBytes(int seqPacket, int type, int devType, int updFlag, 
			int recCout, ArrayList<YunElecDevInfo> recs)
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();
		YunElecDevInfo devRec = new YunElecDevInfo();
		
		ehomeHead.setSystemType(3);
		ehomeHead.setCmdType(64); ehomeHead.setDirectFlag(1);
		// The body is a 7-byte preamble plus recCout fixed-size records, each getLength() bytes
		// long. For example, 3 records of length L give 7+3L bytes.
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(7+recCout*devRec.getLength());
		byte[] head = getHeadBytes(ehomeHead);
		
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		bodyData[0] = (byte)type; //设备类型
		bodyData[1] = (byte)devType; //设备小类
		bodyData[2] = (byte)updFlag; //更新标志
		// Bytes 3 to 6 carry the record count as four bytes, right after the three one-byte flags.
		System.arraycopy(YunCtrlDataFuns.intToByte(recCout), 0, bodyData, 3, 4);
		// recs must hold at least recCout entries, or get(i) throws. Entries past recCout are
		// ignored.
		for (int i=0; i<recCout; i++)
		{
			int devLen = devRec.getLength();
			byte[] devData = new byte[devLen];
			devData[0] = recs.get(i).getJdType(); //设备类型
			devData[1] = recs.get(i).getIndex(); //设备路号
			devData[2] = recs.get(i).getIsUsed(); //正常使用
			devData[3] = recs.get(i).getIsTune(); //是否已调
			devData[4] = recs.get(i).getAddr(); //设备地址
			devData[5] = recs.get(i).getReserver1(); //保留字段1
			System.arraycopy(YunCtrlDataFuns.shortToByte(recs.get(i).getReserver2()), 0, devData, 6, 2); //保留字段2
			// The name is copied at its own length from offset 8. Its length must not exceed
			// devLen-8, or arraycopy throws. The reply decoder for command 65 reads names back as
			// 20 bytes from offset 8.
			System.arraycopy(recs.get(i).getName(), 0, devData, 8, recs.get(i).getName().length); //名称
			// Record i starts at 7+i*devLen. For example, the second record with devLen L starts
			// at 7+L.
			System.arraycopy(devData, 0, bodyData, 7+i*devLen, devLen);
		}
		
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		return destData;
	}
	
	/**
	 * 同步控制节点信息封包
	 * 
	 * @param seqPacket
	 * @param type
	 * @param param1
	 * @param param2
	 * @return
	 */
	public byte[] getEhomeConfigSyncBytes(int seqPacket, int type, int param1, int param2)
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();
		ehomeHead.setSystemType(3);
		ehomeHead.setCmdType(65); ehomeHead.setDirectFlag(1);
		// The 9-byte body is the type byte followed by param1 at offset 1 and param2 at offset 5,
		// four bytes each.
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(1+8);
		byte[] head = getHeadBytes(ehomeHead);
	
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		bodyData[0] = (byte)type; //设备类型
		System.arraycopy(YunCtrlDataFuns.intToByte(param1), 0, bodyData, 1, 4);
		System.arraycopy(YunCtrlDataFuns.intToByte(param2), 0, bodyData, 5, 4);
	
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		return destData;
	}
	
	/**
	 * 模式请求封包
	 * 
	 * @param seqPacket
	 * @return
	 */
	public byte[] getEhomeModeBytes(int seqPacket)
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();
		ehomeHead.setSystemType(3);
		ehomeHead.setCmdType(67); ehomeHead.setDirectFlag(1);
		// With dataSize 0 there is no body. The packet is the header alone, copied into a new
		// array.
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(0);
		byte[] head = getHeadBytes(ehomeHead);
		
		byte[] destData = new byte[head.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		return destData;
	}
	
	/**
	 * 易家同步状态封包
	 * 
	 * @param seqPacket
	 * @param type
	 * @param devAddr
	 * @return
	 */
	public byte[] getEhomeStateBytes(int seqPacket, int type, int devAddr)
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();
		ehomeHead.setSystemType(3);
		ehomeHead.setCmdType(66); ehomeHead.setDirectFlag(1);
		// The two-byte body is type at 0 and devAddr at 1, each cut to its low byte by the cast.
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(2);
		byte[] head = getHeadBytes(ehomeHead);
		
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		bodyData[0] = (byte)type; //子类型
		bodyData[1] = (byte)devAddr; //地址
		
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		return destData;
	}
	
	/**
	 * 红外学习封包
	 * 
	 * @param seqPacket
	 * @param type
	 * @param devAddr
	 * @param param
	 * @return
	 */
	public byte[] getEhomeIRLearnBytes(int seqPacket, int type, int devAddr, int param)
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();
		ehomeHead.setSystemType(3);
		ehomeHead.setCmdType(74); ehomeHead.setDirectFlag(1);
		// The three-byte body is type, devAddr and param, each reduced to one byte.
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(3);
		byte[] head = getHeadBytes(ehomeHead);
		
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		bodyData[0] = (byte)type; //设备类型
		bodyData[1] = (byte)devAddr; //设备地址 
		bodyData[2] = (byte)param; //预留
		
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		return destData;
	}
	
	/**
	 * 红外状态封包
	 * 
	 * @param seqPacket
	 * @param param
	 * @return
	 */
	public byte[] getEhomeIRStateBytes(int seqPacket, int param)
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();
		ehomeHead.setSystemType(3);
		ehomeHead.setCmdType(75); ehomeHead.setDirectFlag(1);
		// The one-byte body holds only the low byte of param.
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(1);
		byte[] head = getHeadBytes(ehomeHead);
		
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		bodyData[0] = (byte)param; //预留
		
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		return destData;
	}
	
	/**
	 * 环境设置封包
	 * 
	 * @param seqPacket
	 * @param mac
	 * @param type
	 * @param param
	 * @return
	 */
	public byte[] getEhomeEnvirDevBytes(int seqPacket, String mac, int type, int param)
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();
		ehomeHead.setSystemType(3);
		ehomeHead.setCmdType(176); ehomeHead.setDirectFlag(1);
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(8);
		byte[] head = getHeadBytes(ehomeHead);
		
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		// The converted MAC is copied from offset 0, and type and param are written afterwards at
		// bytes 6 and 7. Any converted byte beyond the sixth is overwritten, and more than eight
		// throws.
		byte[] macData = YunCtrlDataFuns.StringToByte(mac);
		System.arraycopy(macData, 0, bodyData, 0, macData.length);
		bodyData[6] = (byte)type; //类型
		bodyData[7] = (byte)param; //预留
		
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		return destData;
	}
	
	/**
	 * 环境状态请求封包
	 * 
	 * @param seqPacket
	 * @param mac
	 * @param type
	 * @param param
	 * @return
	 */
	public byte[] getEhomeEnvirStateBytes(int seqPacket, String mac, int type, int param)
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();
		ehomeHead.setSystemType(3);
		ehomeHead.setCmdType(177); ehomeHead.setDirectFlag(1);
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(8);
		byte[] head = getHeadBytes(ehomeHead);
		
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		// Same 8-byte layout as getEhomeEnvirDevBytes; only cmdType (177) differs.
		byte[] macData = YunCtrlDataFuns.StringToByte(mac);
		System.arraycopy(macData, 0, bodyData, 0, macData.length);
		bodyData[6] = (byte)type; //类型
		bodyData[7] = (byte)param; //预留
		
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		return destData;
	}
	
	/**
	 * 透传数据封包
	 * 
	 * @param seqPacket
	 * @param b1
	 * @param b2
	 * @param btcData
	 * @return
	 */
	public byte[] getTransData(int seqPacket, byte b1, byte b2, byte[] btcData) 
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();		
		ehomeHead.setSystemType(2);
		ehomeHead.setCmdType(192); ehomeHead.setDirectFlag(1);
		// The body is b1, b2, a four-byte payload length, then the payload. For example, a 41-byte
		// payload gives dataSize 47.
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(6+btcData.length);
		byte[] head = getHeadBytes(ehomeHead);
	
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		bodyData[0] = b1;
		bodyData[1] = b2;
		// The length field is taken from btcData itself, so it always matches the bytes copied at
		// offset 6.
		System.arraycopy(YunCtrlDataFuns.intToByte(btcData.length), 0, bodyData, 2, 4);
		System.arraycopy(btcData, 0, bodyData, 6, btcData.length);
		
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		return destData;
	}
	
	/**
	 * 电梯呼叫封包
	 * 
	 * @param seqPacket
	 * @param mac
	 * @param param
	 * @return
	 */
	public byte[] getEhomeElevatorCallBytes(int seqPacket, String mac, int param)
	{
		YunTransDataHead ehomeHead = new YunTransDataHead();
		ehomeHead.setSystemType(6);
		ehomeHead.setCmdType(194); ehomeHead.setDirectFlag(1);
		ehomeHead.setSeqPacket(seqPacket); ehomeHead.setDataSize(21);
		byte[] head = getHeadBytes(ehomeHead);
		
		byte[] bodyData = new byte[ehomeHead.getDataSize()];
		// The inner 21-byte body keeps the MAC from offset 0 and param at the final byte 20. A
		// converted MAC longer than 21 bytes throws, and one longer than 20 has its last byte
		// replaced by param.
		byte[] macData = YunCtrlDataFuns.StringToByte(mac);
		System.arraycopy(macData, 0, bodyData, 0, macData.length);
		bodyData[20] = (byte)param; //参数
		
		byte[] destData = new byte[head.length + bodyData.length];
		System.arraycopy(head, 0, destData, 0, head.length);
		System.arraycopy(bodyData, 0, destData, head.length, bodyData.length);
		
		// The finished inner packet (20+21 = 41 bytes) becomes the payload of a family-2 relay
		// packet with b1=49 and b2=0. The result has a 47-byte outer body and is 67 bytes in all.
		byte[] epData = getTransData(seqPacket, (byte)49, (byte)0, destData);
		return epData;
	}
	
	/**
	 * 易家回调消息
	 * 
	 * @param callback
	 * @param data
	 * @return
	 */
	public boolean getEhomeAnalysis(AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp callback, byte[] data) 
	{
		// Any exception while decoding, such as a record count larger than the bytes present, is
		// caught below and turns into false. Callbacks already made for this packet are not
		// undone.
		try
		{
			// At least one byte past the 20-byte header is needed. Anything shorter returns false
			// without a callback.
			if (data.length > 20)
			{
				YunTransDataHead ehomeHead = new YunTransDataHead();
				ehomeHead.setSystemType(YunCtrlDataFuns.bytes2int(data, 0));
				ehomeHead.setCmdType(YunCtrlDataFuns.bytes2int(data, 4));
				ehomeHead.setDirectFlag(YunCtrlDataFuns.bytes2int(data, 8));
				ehomeHead.setSeqPacket(YunCtrlDataFuns.bytes2int(data, 12));
				ehomeHead.setDataSize(YunCtrlDataFuns.bytes2int(data, 16));
				
				// Only packets with direction flag 0 are decoded; the builders here send flag 1.
				// The declared size must be positive and must fit in the bytes after the header,
				// so bodyData never reads past data.
				if (ehomeHead.getDirectFlag() == 0 && ehomeHead.getDataSize() > 0
						&& ehomeHead.getDataSize() <= data.length - 20)
				{
					byte[] bodyData = new byte[ehomeHead.getDataSize()];
					System.arraycopy(data, 20, bodyData, 0, ehomeHead.getDataSize());

					// Command codes not listed fall out of the switch and still return true with
					// no callback.
					switch (ehomeHead.getCmdType())
					{
					case 16: //打开命令
					{
						// The open, close and scene replies report only the first body byte; any
						// further bytes are ignored.
						if (bodyData.length >= 1)
							callback.OnEhomeOpen(bodyData[0]);
					} break;
					
					case 17: //关闭命令
					{
						if (bodyData.length >= 1)
							callback.OnEhomeClose(bodyData[0]);
					} break;
					
					case 18: //情景命令
					{
						if (bodyData.length >= 1)
							callback.OnEhomeScene(bodyData[0]);
					} break;
					
					case 66: //易家状态
					{
						// A 4-byte body carries only the lock state, and the missing fields are
						// passed as -1 and null. Bodies of 5 to 9 bytes match neither branch and
						// trigger no callback.
						if (bodyData.length == 4)
							callback.OnEhomeState(YunCtrlDataFuns.bytes2int(bodyData, 0), -1, -1, -1, null);
						else if (bodyData.length >= 10)
						{
							// Layout: an int at 0, two flag bytes at 4 and 5, the record count as
							// an int at 6, and records from offset 10.
							int lock_state = YunCtrlDataFuns.bytes2int(bodyData, 0);
							byte elec_flag = bodyData[4];
							byte temp_flag = bodyData[5];
	    	    			int elec_size = YunCtrlDataFuns.bytes2int(bodyData, 6);
	    	    			if (elec_size == 0)
	    	    				callback.OnEhomeState(lock_state, elec_flag, temp_flag, elec_size, null);
	    	    			else
	    	    			{	
	    	    				// Record i is copied from 10+i*elecLen, and only its first four
	    	    				// bytes are used. A count of 2 with length L reads records at 10
	    	    				// and 10+L. A negative count skips the loop and delivers an empty
	    	    				// list.
	    	    				ArrayList<YunElecDevState> elecRecs = new ArrayList<YunElecDevState>();
	    	    				for (int i=0; i<elec_size; i++)
	    	    				{
	    	    					YunElecDevState elecRec = new YunElecDevState(); 
	    	    					int elecLen = elecRec.getLength();
	    	    					byte[] destData = new byte[elecLen];
	    	    					System.arraycopy(bodyData, 10+i*elecLen, destData, 0, elecLen);
	    	    					elecRec.setIndex(destData[0]); 
	    	    					elecRec.setAddr(destData[1]); 
	    	    					elecRec.setState(destData[2]); 
	    	    					elecRec.setIsUsed(destData[3]); 
	    	    	    			elecRecs.add(elecRec);
	    	    				}
	    	    				callback.OnEhomeState(lock_state, elec_flag, temp_flag, elec_size, elecRecs);
	    	    			}
						}
					} break;
					
					case 64: //配置设置
					{
						// A 4-byte body gives -1 as the second value; with 5 or more bytes it is
						// the byte at offset 4.
						if (bodyData.length == 4)
							callback.OnEhomeConfigSet(YunCtrlDataFuns.bytes2int(bodyData, 0), -1);
						else if (bodyData.length >= 5)
							callback.OnEhomeConfigSet(YunCtrlDataFuns.bytes2int(bodyData, 0), bodyData[4]);
					} break;
					
					case 65: //配置同步
					{
						// As in case 66, 4 bytes mean status only, and 5 to 7 bytes produce no
						// callback.
						if (bodyData.length == 4)
							callback.OnEhomeConfigSync(YunCtrlDataFuns.bytes2int(bodyData, 0), -1, null);
						else if (bodyData.length >= 8)
						{
	    	    			int lock_state = YunCtrlDataFuns.bytes2int(bodyData, 0);
	    	    			int elec_size = YunCtrlDataFuns.bytes2int(bodyData, 4);
	    	    			if (elec_size == 0)
	    	    				callback.OnEhomeConfigSync(lock_state, elec_size, null);
	    	    			else
	    	    			{	
	    	    				ArrayList<YunElecDevInfo> elecRecs = new ArrayList<YunElecDevInfo>();
	    	    				for (int i=0; i<elec_size; i++)
	    	    				{
	    	    					YunElecDevInfo elecRec = new YunElecDevInfo(); 
	    	    					int elecLen = elecRec.getLength();
	    	    					byte[] destData = new byte[elecLen];
	    	    					// Records start at offset 8 and follow the same layout that
	    	    					// getEhomeConfigSetBytes writes from its offset 7.
	    	    					System.arraycopy(bodyData, 8+i*elecLen, destData, 0, elecLen);
	    	    					elecRec.setJdType(destData[0]); 
	    	    					elecRec.setIndex(destData[1]); 
	    	    					elecRec.setIsUsed(destData[2]);
	    	    					elecRec.setIsTune(destData[3]);
	    	    					elecRec.setAddr(destData[4]);
	    	    					elecRec.setReserver1(destData[5]);
	    	    					// Bytes 6 and 7 form the short field, mirroring shortToByte on
	    	    					// the sending side.
	    	    					elecRec.setReserver2(YunCtrlDataFuns.bytes2short(destData, 6));    	    					
	    	    	    			// The name is always taken as 20 bytes from offset 8, so each
	    	    	    			// record must be at least 28 bytes or arraycopy throws and the
	    	    	    			// method returns false.
	    	    	    			byte[] nameData = new byte[20];
	    	    					System.arraycopy(destData, 8, nameData, 0, nameData.length);
	    	    					elecRec.setName(nameData);
	    	    	    			elecRecs.add(elecRec);
	    	    				}
	    	    				callback.OnEhomeConfigSync(lock_state, elec_size, elecRecs);
	    	    			}							
						}
					} break;
					
					case 192: //透传数据（电梯呼叫）
					{
						// A body of 10 bytes or fewer is reported as value 1. Bodies of 11 to 29
						// bytes are ignored.
						if (bodyData.length <= 10)
							callback.OnEhomeElevatorCall(1);
						else if (bodyData.length >= 30)
						{
							// A second header is read from bytes 10 to 29 of the body in the same
							// five-int order, and its payload begins at 30.
							YunTransDataHead ehomeHead_elecall   = new YunTransDataHead();
							ehomeHead_elecall.setSystemType(YunCtrlDataFuns.bytes2int(bodyData, 10));
							ehomeHead_elecall.setCmdType(YunCtrlDataFuns.bytes2int(bodyData, 14));
							ehomeHead_elecall.setDirectFlag(YunCtrlDataFuns.bytes2int(bodyData, 18));
							ehomeHead_elecall.setSeqPacket(YunCtrlDataFuns.bytes2int(bodyData, 22));
							ehomeHead_elecall.setDataSize(YunCtrlDataFuns.bytes2int(bodyData, 26));
							
							if (ehomeHead_elecall.getDirectFlag() == 0 && ehomeHead_elecall.getDataSize() > 0)
							{
								// An inner size that overruns the outer body returns false at
								// once, instead of relying on the caught exception.
								if (ehomeHead_elecall.getDataSize() > bodyData.length - 30)
									return false;
								byte[] bodyData_elecall = new byte[ehomeHead_elecall.getDataSize()];
								System.arraycopy(bodyData, 30, bodyData_elecall, 0, ehomeHead_elecall.getDataSize());
								// Only an inner command 194 with at least four payload bytes
								// reaches the callback, passing the payload's first int.
								if (ehomeHead_elecall.getCmdType() == 194 && bodyData_elecall.length >= 4)
									callback.OnEhomeElevatorCall(YunCtrlDataFuns.bytes2int(bodyData_elecall, 0));
							}
						}
					} break;
					
					case 67: //模式请求
					{
						// Only the leading int is reported; any further bytes are ignored.
						if (bodyData.length >= 4)
							callback.OnEhomeMode(YunCtrlDataFuns.bytes2int(bodyData, 0));
					} break;
					
					case 74: //红外学习
					{
						// As with the mode reply, the first four bytes are decoded as one int and
						// the rest is unused.
						if (bodyData.length >= 4)
							callback.OnEhomeIRLearn(YunCtrlDataFuns.bytes2int(bodyData, 0));
					} break;
					
					case 75: //红外状态
					{
						// A 4-byte body gives -1 for the three extra values. With 7 or more bytes
						// they are bytes 4, 5 and 6, and 5 or 6 bytes give no callback.
						if (bodyData.length == 4)
							callback.OnEhomeIRState(YunCtrlDataFuns.bytes2int(bodyData, 0), -1, -1, -1);
						else if (bodyData.length >= 7)
							callback.OnEhomeIRState(YunCtrlDataFuns.bytes2int(bodyData, 0), 
									bodyData[4], bodyData[5], bodyData[6]);
					} break;
					
					case 176: //环境设置
					{
						// Unlike cases 65 and 66, the status-only form passes 0 rather than -1 as
						// the count.
						if (bodyData.length == 4)
							callback.OnEhomeEnvirDev(YunCtrlDataFuns.bytes2int(bodyData, 0), 0, null);
						else if (bodyData.length >= 8)
						{
	    	    			int lock_state = YunCtrlDataFuns.bytes2int(bodyData, 0);
	    	    			int elec_size = YunCtrlDataFuns.bytes2int(bodyData, 4);
	    	    			if (elec_size == 0)
	    	    				callback.OnEhomeEnvirDev(lock_state, elec_size, null);
	    	    			else
	    	    			{	
	    	    				ArrayList<YunEnvirDevInfo> elecRecs = new ArrayList<YunEnvirDevInfo>();
	    	    				for (int i=0; i<elec_size; i++)
	    	    				{
	    	    					YunEnvirDevInfo elecRec = new YunEnvirDevInfo(); 
	    	    					int elecLen = elecRec.getLength();
	    	    					byte[] destData = new byte[elecLen];
	    	    					// Records of getLength() bytes start at 8 and are decoded
	    	    					// field for field like the case-65 records, including the
	    	    					// 20-byte name at offset 8.
	    	    					System.arraycopy(bodyData, 8+i*elecLen, destData, 0, elecLen);
	    	    					elecRec.setJdType(destData[0]); 
	    	    					elecRec.setIndex(destData[1]); 
	    	    					elecRec.setIsUsed(destData[2]);
	    	    					elecRec.setIsTune(destData[3]);
	    	    					elecRec.setAddr(destData[4]);
	    	    					elecRec.setReserver1(destData[5]);
	    	    					elecRec.setReserver2(YunCtrlDataFuns.bytes2short(destData, 6));    	    					
	    	    	    			byte[] nameData = new byte[20];
	    	    					System.arraycopy(destData, 8, nameData, 0, nameData.length);
	    	    					elecRec.setName(nameData);
	    	    	    			elecRecs.add(elecRec);
	    	    				}
	    	    				callback.OnEhomeEnvirDev(lock_state, elec_size, elecRecs);
	    	    			}							
						}
					} break;
					
					case 177: //环境状态
					{
						// The status-only form again passes a count of 0 with a null list.
						if (bodyData.length == 4)
							callback.OnEhomeEnvirState(YunCtrlDataFuns.bytes2int(bodyData, 0), 0, null);
						else if (bodyData.length >= 8)
						{
	    	    			int lock_state = YunCtrlDataFuns.bytes2int(bodyData, 0);
	    	    			int elec_size = YunCtrlDataFuns.bytes2int(bodyData, 4);
	    	    			if (elec_size == 0)
	    	    				callback.OnEhomeEnvirState(lock_state, elec_size, null);
	    	    			else
	    	    			{	
	    	    				ArrayList<YunEnvirDevState> elecRecs = new ArrayList<YunEnvirDevState>();
	    	    				for (int i=0; i<elec_size; i++)
	    	    				{
	    	    					YunEnvirDevState elecRec = new YunEnvirDevState(); 
	    	    					int elecLen = elecRec.getLength();
	    	    					byte[] destData = new byte[elecLen];
	    	    					System.arraycopy(bodyData, 8+i*elecLen, destData, 0, elecLen);
	    	    					// Each record is six ints at offsets 0 to 20, so a record must
	    	    					// hold at least 24 bytes or the read throws.
	    	    					elecRec.setType(YunCtrlDataFuns.bytes2int(destData, 0)); 
	    	    					elecRec.setIndex(YunCtrlDataFuns.bytes2int(destData, 4)); 
	    	    					elecRec.setState1(YunCtrlDataFuns.bytes2int(destData, 8));
	    	    					elecRec.setState2(YunCtrlDataFuns.bytes2int(destData, 12));
	    	    					elecRec.setState3(YunCtrlDataFuns.bytes2int(destData, 16));
	    	    					elecRec.setReserve(YunCtrlDataFuns.bytes2int(destData, 20));
	    	    	    			elecRecs.add(elecRec);
	    	    				}
	    	    				callback.OnEhomeEnvirState(lock_state, elec_size, elecRecs);
	    	    				// Returns the same true that the common exit after the switch
	    	    				// would give.
	    	    				return true;
	    	    			}
						}
					} break;
					}
					// Reached for every packet that passed the header checks, whether or not a
					// callback fired.
					return true;
				}
			}
		} catch (Exception e)
		{
			// Every exception while decoding, including array bounds on short or miscounted
			// bodies, ends here.
			return false;
		}
		// Reached when the packet is 20 bytes or shorter or fails the direction and size checks.
		return false;
	}
}
