/*
 * Builds outgoing command packets for the IPC, alarm, ehome, gateway and tkqk groups, and routes
 * incoming tunnel data back to those groups. Each get...Data method takes a fresh packet number
 * from a counter shared by every instance. It passes that number and its own arguments to one of
 * five service objects that produce the bytes, and it returns null if anything throws. Incoming
 * data goes through onSdkTunnelDataDistribute, which reads a message id and hands the data to the
 * matching service's analysis method. That call also passes the listener registered for the group
 * at that moment, because the listener field is read at dispatch time and not when it is
 * registered.
 */
package com.smarthome.yunctrl.sdk;

import android.content.Context;

import com.smarthome.yunctrl.sdk.entity.YunElecDevInfo;
import com.smarthome.yunctrl.sdk.entity.YunIntercomDevData;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;
import com.smarthome.yunctrl.sdk.service.YunCtrlAlarmService;
import com.smarthome.yunctrl.sdk.service.YunCtrlEhomeService;
import com.smarthome.yunctrl.sdk.service.YunCtrlGatewayService;
import com.smarthome.yunctrl.sdk.service.YunCtrlIPCService;
import com.smarthome.yunctrl.sdk.service.YunCtrlTkqkService;

import java.util.ArrayList;

/**
 * Each instance owns its own five service objects and five listener fields; only the packet
 * counter is static.
 */
public class YunCtrlInterface {

	//设置消息id
	private static int packageID = 0;
	/**
	 * Returns the next packet number in the range 1 to 32767. The reset to 0 happens before the
	 * increment, so after 32767 the next call yields 1, never 0. packageID is static, so every
	 * YunCtrlInterface instance draws from one shared sequence even though this is an instance
	 * method.
	 */
	private int GetNextPacketNo()
	{
		// Example: with packageID at 32767 it is set to 0 and then incremented, so 1 is returned.
		// With packageID at 5, 6 is returned.
		if(packageID >= 32767)
		{
			packageID = 0;
		}
		packageID++;
		return packageID;
	}
	
	/**
	 * Builds every IPC command and parses the replies routed by the dispatcher for ids 1–9, 11–13
	 * and 48–55.
	 */
	private YunCtrlIPCService ipc = new YunCtrlIPCService();
	//IPC回调监听
	private AbstractYunCtrlCallbackProxy.YunCtrlIPCCallbackImp ipcCallback;
	/**
	 * Replaces any earlier IPC listener. It is only stored here and is passed to getIPCAnalysis
	 * each time an IPC id is dispatched.
	 */
	public void registerYunCtrlIPCCallbackListener(AbstractYunCtrlCallbackProxy.YunCtrlIPCCallbackImp callback)
	{
		ipcCallback = callback;
	}
	
	/**
	 * IPC发现消息
	 */
	public void getIPCDiscovery(Context ct, String ipDate, String wifiSSID)
	{
		// Discovery takes no packet number, returns nothing and has no try/catch, so an exception
		// from getIPCDiscoveryStr reaches the caller.
		ipc.getIPCDiscoveryStr(ct, ipDate,wifiSSID);
	}
	/**
	 * IPC开始录像
	 */
	public byte[] getIPCStartRecordData()
	{
		try
		{
			// The number is taken before the bytes are built, so if the builder throws, that
			// number is still used up and the next packet skips it. Every builder below follows
			// this same take-number, delegate, return-null-on-exception pattern.
			int packetNo = GetNextPacketNo();
			return ipc.getIPCStartRecordStr(packetNo);
		}
		catch(Exception e)
		{
			
		}
		// Null means building failed. The caught exception is discarded, so callers get no cause
		// and must check for null before sending.
		return null;
	}
	/**
	 * IPC停止录像
	 */
	public byte[] getIPCStopRecordData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCStopRecordStr(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	/**
	 * IPC开始播放
	 */
	public byte[] getIPCStartPlayData(int channelNo,String urlUuid)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCStartPlayStr(packetNo, channelNo, urlUuid);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	/**
	 * IPC停止播放
	 */
	public byte[] getIPCStopPlayData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCStopPlayStr(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	/**
	 * IPC录像回放定位
	 */
	public byte[] getIPCRecordSeekData(int second)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCRecordSeekStr(packetNo,second);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	/**
	 * IPC录像列表查询
	 */
	public byte[] getIPCRecordListData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCRecordListStr(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * IPC版本
	 */
	public byte[] getIPCVersionData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCVersionStr(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * IPC软件升级状态
	 */
	public byte[] getIPCUpgradeStatusData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCUpgradeStatusStr(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * IPC恢复出厂配置
	 */
	public byte[] getIPCResetData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCResetStr(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * IPC查询SD卡容量状态
	 */
	public byte[] getIPCSDSizeData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCSDSizeStr(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * IPC重启
	 */
	public byte[] getIPCRebootData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCRebootStr(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * IPC设置视频
	 */
	public byte[] getIPCSetVideoData(int channelNo,int kbit)
	{
		try
		{
			//设置消息id
			int packetNo = GetNextPacketNo();
			// Only channelNo and kbit come from the caller. Slots 0 to 8 are fixed, so every call
			// sends the same settings with just the last slot changed.
			int[] vars = new int[10];
			vars[0] = 50;//亮度值50 对比度值50 色彩50 饱和度40 底增益档位为0 不启用IR切换为0 BPS下限0 BPS上限12
			vars[1] = 50;
			vars[2] = 50;
			vars[3] = 40;
			vars[4] = 0;//底增益档位为0
			vars[5] = 0;//不启用IR切换为0
			vars[6] = 0;//BPS下限0
			vars[7] = 12;//BPS上限12
			vars[8] = 384;//帧率
			vars[9] = kbit;//码率
			// Math.pow returns the double 512.0, and the cast gives 512, so the resolution value
			// is the same on every call.
			int resolution = (int)Math.pow(2, 9);//解析度
			// The array is passed positionally as built, so reordering the assignments above
			// changes which value lands in each slot of the request.
			return ipc.getIPCSetVideoStr(packetNo, channelNo, resolution, vars);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * IPC查询视频
	 */
	public byte[] getIPCGetVideoData(int channelNo)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCGetVideoStr(packetNo, channelNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * IPC设置侦测
	 */
	public byte[] getIPCSetDetectionData(int channelNo,int sensitive,int selection,int interval,int duration)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			// All five ints pass through unchanged and in this order; no range check is made here.
			return ipc.getIPCSetDetectionStr(packetNo, channelNo, sensitive,selection,interval,duration);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * IPC查询侦测
	 */
	public byte[] getIPCGetDetectionData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPCGetDetectionStr(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	
	/**
	 * IPC设置开关
	 */
	public byte[] getIPCSetSwitchData(int channelNo,int irSelection,int rpState,int rpTimer,int ftpState)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			// The switch settings hold for the whole camera, as their query takes no channel.
			return ipc.getIPCSetSwitchStr(packetNo, irSelection,rpState,rpTimer,ftpState);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * IPC查询开关
	 */
	public byte[] getIPCGetSwitchData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ipc.getIPGetSwitchStr(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * IPC布防
	 */
	public byte[] getIPCAlarmData(int channelNo,int alarmType)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			// channelNo and alarmType pass through unchecked; an invalid value only leads to null
			// if the service throws on it.
			return ipc.getIPCAlarmStr(packetNo, channelNo, alarmType);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	
	
	/**
	 * Builds the alarm commands and parses the replies dispatched for ids 32–35, 80 and 81.
	 */
	private YunCtrlAlarmService alarm = new YunCtrlAlarmService();
	//报警回调监听
	private AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp alarmCallback;
	/**
	 * Replaces any earlier alarm listener; the current one is read on each alarm dispatch.
	 */
	public void registerYunCtrlAlarmCallbackListener(AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp callback)
	{
		alarmCallback = callback;
	}
	/**
	 * 块联报警布防
	 */
	public byte[] getAlarmBfData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return alarm.getAlarmBfBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 块联报警撤防
	 */
	public byte[] getAlarmCfData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return alarm.getAlarmCfBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 块联取消报警
	 */
	public byte[] getAlarmJfData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return alarm.getAlarmJfBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 报警数据清空
	 */
	public byte[] getAlarmCleanData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return alarm.getAlarmCleanBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 块联报警状态查询
	 */
	public byte[] getAlarmStateData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return alarm.getAlarmStateBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 报警记录查询
	 */
	public byte[] getAlarmRecordData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return alarm.getAlarmRecordBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * Builds the ehome commands and parses the replies dispatched for ids 16–18, 64–67, 74, 75,
	 * 176, 177, 192 and 194.
	 */
	private YunCtrlEhomeService ehome = new YunCtrlEhomeService();
	//智能家居回调监听
	private AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp ehomeCallback;
	/**
	 * Replaces any earlier ehome listener; the current one is read on each ehome dispatch.
	 */
	public void registerYunCtrlEhomeCallbackListener(AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp callback)
	{
		ehomeCallback = callback;
	}
	/**
	 * 智能家居设备开启
	 */
	public byte[] getEhomeOpenData(int deviceType,int deviceNo,int serialNo)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ehome.getEhomeOpenBytes(packetNo,deviceType,deviceNo,serialNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 智能家居设备关闭
	 */
	public byte[] getEhomeCloseData(int deviceType,int deviceNo,int serialNo)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ehome.getEhomeCloseBytes(packetNo,deviceType,deviceNo,serialNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 智能家居一键设置
	 */
	public byte[] getEhomeSceneData(int openlength,int sceneNo)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ehome.getEhomeSceneBytes(packetNo,openlength,sceneNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 智能家居设备配置信息设置
	 */
	public byte[] getEhomeConfigSetData(int deviceType,int deviceNo,int serialNo,int infectionLength,ArrayList<YunElecDevInfo> devInfoList)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			// devInfoList is handed over as given. A null or empty list is left to the service,
			// and any exception it raises turns into a null return here.
			return ehome.getEhomeConfigSetBytes(packetNo,deviceType,deviceNo,serialNo,infectionLength,devInfoList);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 智能家居设备配置信息同步
	 */
	public byte[] getEhomeConfigSyncData(int deviceType,int deviceNo,int serialNo)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ehome.getEhomeConfigSyncBytes(packetNo,deviceType,deviceNo,serialNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 智能家居场景查询
	 */
	public byte[] getEhomeModeData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ehome.getEhomeModeBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 智能家居设备状态查询
	 */
	public byte[] getEhomeStateData(int deviceType,int deviceNo)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ehome.getEhomeStateBytes(packetNo,deviceType,deviceNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 红外学习
	 */
	public byte[] getEhomeIRLearnData(int deviceType,int deviceNo,int serialNo)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ehome.getEhomeIRLearnBytes(packetNo,deviceType,deviceNo,serialNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 红外学习状态
	 */
	public byte[] getEhomeIRStateData(int infectionLength)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ehome.getEhomeIRStateBytes(packetNo,infectionLength);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 环境数据查询
	 */
	public byte[] getEhomeEnvirDevData(String deviceID,int deviceNo,int serialNo)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			// The environment queries identify the device by a String deviceID, unlike the int
			// deviceType used by the open, close and config methods.
			return ehome.getEhomeEnvirDevBytes(packetNo,deviceID,deviceNo,serialNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 环境数据状态查询
	 */
	public byte[] getEhomeEnvirStateData(String deviceID,int deviceNo,int serialNo)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ehome.getEhomeEnvirStateBytes(packetNo,deviceID,deviceNo,serialNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 电梯呼叫
	 */
	public byte[] getEhomeElevatorCallData(String deviceID,int floor)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return ehome.getEhomeElevatorCallBytes(packetNo,deviceID,floor);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * Builds the gateway commands and parses the replies dispatched for ids 97–103 and 160–162.
	 */
	private YunCtrlGatewayService gateway = new YunCtrlGatewayService();
	//网关回调监听
	private AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp gatewayCallback;
	/**
	 * Replaces any earlier gateway listener; the current one is read on each gateway dispatch.
	 */
	public void registerYunCtrlGatewayCallbackListener(AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp callback)
	{
		gatewayCallback = callback;
	}
	/**
	 * 室内机绑定通知
	 */
	public byte[] getGatewayIndoorBindData(String room,int action)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return gateway.getGatewayIndoorBindBytes(packetNo,room,action);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 室内机设备在线查询
	 */
	public byte[] getGatewayIndoorInfoData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return gateway.getGatewayIndoorInfoBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 设备编号查询
	 */
	public byte[] getGatewayQueryDevNoData(int mode)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return gateway.getGatewayQueryDevNoBytes(packetNo,mode);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 设备操作
	 */
	public byte[] getGatewayDevMonitorData(int mode,int state)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return gateway.getGatewayDevMonitorBytes(packetNo,mode,state);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 同步已经扫描的门禁视频
	 */
	public byte[] getGatewayGetCallinInfoData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return gateway.getGatewayGetCallinInfoBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 告知网关视频开关状态
	 */
	public byte[] getGatewaySetCallIsUseData(ArrayList<YunIntercomDevData> callInfoList)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			// callInfoList is passed through as given; its contents are not checked here.
			return gateway.getGatewaySetCallIsUseBytes(packetNo,callInfoList);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 从网关获取视频开关状态
	 */
	public byte[] getGatewayGetCallIsUseData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return gateway.getGatewayGetCallIsUseBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	/**
	 * 网关重启
	 */
	public byte[] getGatewayRebootData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return gateway.getGatewayRebootBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 设置录像质量
	 */
	public byte[] getGatewaySetVideoQualityData(int level)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			// level passes through unchecked to the gateway service.
			return gateway.getGatewaySetVideoQualityBytes(packetNo,level);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * 从网关获取录像质量
	 */
	public byte[] getGatewayGetVideoQualityData()
	{
		try
		{
			int packetNo = GetNextPacketNo();
			return gateway.getGatewayGetVideoQualityBytes(packetNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * Builds the single tkqk command below and parses the replies dispatched to it.
	 */
	private YunCtrlTkqkService tkqk = new YunCtrlTkqkService();
	//贴宽回调监听
	private AbstractYunCtrlCallbackProxy.YunCtrlTkqkCallbackImp tkqkCallback;
	/**
	 * Replaces any earlier tkqk listener. It receives replies for id 104.
	 */
	public void registerYunCtrlTkqkCallbackListener(AbstractYunCtrlCallbackProxy.YunCtrlTkqkCallbackImp callback)
	{
		tkqkCallback = callback;
	}
	/**
	 * 通知中心重新挂载贴宽门锁
	 */
	public byte[] getTkqkRemountUnlockData(String serialNo)
	{
		try
		{
			int packetNo = GetNextPacketNo();
			// serialNo is a String here, unlike the int serial numbers taken by the ehome methods.
			return tkqk.getTkqkRemountUnlockBytes(packetNo,serialNo);
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
	/**
	 * SDK数据处理相关
	 */
	public boolean onSdkTunnelDataDistribute(byte[] data)
	{
		
		//消息id位于数据偏移4处
		int msgID = YunCtrlDataFuns.bytes2int(data, 4);
		// The whole array, header included, goes to the analysis method, not just the part after
		// the id. Unlike the builders, nothing here catches exceptions, so a throw from bytes2int
		// or from an analysis method reaches the caller.
		switch(msgID)
		{
		// Ids 1–9 go to the IPC parser. Id 10 is listed in neither IPC group, so it falls to
		// default.
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		{
			ipc.getIPCAnalysis(ipcCallback, data);
		}
		// Every branch returns true, default included, so the result never tells the caller
		// whether the id was recognised.
		return true;
		// For example, id 64 lands here and is parsed by the ehome service together with
		// ehomeCallback.
		case 16:
		case 17:
		case 18:
		case 64:
		case 65:
		case 66:
		case 67:
		case 74:
		case 75:
		case 176:
		case 177:
		case 192:
		case 194:
		{
			ehome.getEhomeAnalysis(ehomeCallback, data);
		}
		return true;
		// For example, id 33 lands here and reaches alarmCallback through getAlarmAnalysis.
		case 32:
		case 33:
		case 34:
		case 35:
		case 80:
		case 81:
		{
			alarm.getAlarmAnalysis(alarmCallback, data);
		}
		return true;
	
		// This is a second IPC group that makes the same call as ids 1–9.
		case 11:
		case 12:
		case 13:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		{
			ipc.getIPCAnalysis(ipcCallback, data);
		}
		return true;
		
		// Gateway replies use two id ranges, 97–103 and 160–162, and both go to the same parser.
		case 97:
		case 98:
		case 99:
		case 100:
		case 101:
		case 102:
		case 103:
		case 160:
		case 161:
		case 162:
		{
			gateway.getGatewayAnalysis(gatewayCallback,data);
		}
		return true;
		
		case 104:
		{
			tkqk.getTkqkAnalysis(tkqkCallback, data);
		}
		return true;
		
		// Unknown ids, such as 10 or 200, are dropped without any service or listener being
		// called.
		default:
			return true;
		}
	}
}
