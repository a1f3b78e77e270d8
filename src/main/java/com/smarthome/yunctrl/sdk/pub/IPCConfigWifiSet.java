/*
 * Sends a Wi-Fi password over UDP multicast and encodes the network's details into the 239.x.x.x
 * group addresses it sends to. IPCDiscovery rebuilds MulticastIPList in a fixed order: three BSSID
 * addresses, one length address, one address per character pair, then two CRC-32 addresses. It
 * then replaces any running MulticastSocketThread with a new one. That thread sends the password
 * bytes to each listed group in turn, for sendCount rounds. The second octet tells the kinds
 * apart: 0–2 for the BSSID, 32 for the length, 64 upward for the characters, and 96 and 97 for the
 * CRC.
 */
package com.smarthome.yunctrl.sdk.pub;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

public class IPCConfigWifiSet {
	
	private Context mContext;
	private String wifiSSID = "";
	private String wifiPwd = "";
	private ArrayList<String> MulticastIPList = new ArrayList<String>();
	
	public IPCConfigWifiSet(Context context,String ssid,String pwd){
		mContext = context;
		wifiSSID = ssid;
		wifiPwd = pwd;
	}
	
	private int MulticastPort = 4321;
	
	private int sendCount = 50;
	
	private MulticastSocketThread mMulticastSocketThread;
	
	private static final String TAG =  "IPCConfigWifiSet";
	

	private void getMulticastIPByBSSID() {
		
		
		WifiManager mWifiManager = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		List<ScanResult> scanResults = mWifiManager.getScanResults();
		String mWiFiBSSID = "00:00:00:00:00:00";

		for (int i = 0; i < scanResults.size(); i++) {
			ScanResult scanResult = scanResults.get(i);
			if (wifiSSID.equals(scanResult.SSID)) {
				Log.i("===========WIFI BSSID============", scanResult.BSSID);
				mWiFiBSSID = scanResult.BSSID;
				break;
			}
		}

		String wifiCount[] = mWiFiBSSID.split(":");
		int mulIpCount = 3;
		int control_ip_3 = 0;
		String mIPs[] = new String[mulIpCount];

		for (int j = 0; j < mulIpCount; j++) {
			mIPs[j] = "239" + "." + (0 + control_ip_3) + "."+ Integer.parseInt(wifiCount[j * 2 + 1], 16) + "."+ Integer.parseInt(wifiCount[j * 2], 16);
			control_ip_3++;
			MulticastIPList.add(mIPs[j]);
		}
	}
	
	/**
	 * Adds one address 239.32.n.n, where n is the password length in chars, so an 8-char password
	 * gives 239.32.8.8.
	 */
	private void getMulticastIPByPwdLen(){
	
		int mulIpCount = 1;
		int control_ip_3 = 0;
		String mIPs[] = new String[mulIpCount];

		for (int j = 0; j < mulIpCount; j++) {
			mIPs[j] = "239" + "." + (32 + control_ip_3) + "."+ wifiPwd.length() + "."+ wifiPwd.length();
			control_ip_3++;
			MulticastIPList.add(mIPs[j]);
		}
	}
	
	private void getMulticastIPByPwd(){

		// Rounds length/2 up, so 5 chars give 3 addresses and an empty password gives none.
		int mulIpCount = wifiPwd.length() / 2 + wifiPwd.length() % 2;
		String mIPs[] = new String[mulIpCount];
		char[] mPwdText = wifiPwd.toCharArray();
		int control_ip_3 = 0;
		for (int k = 0; k < mulIpCount; k++) {

			if (k * 2 + 1 < mPwdText.length) {
				int thirdOctet = (int) mPwdText[k * 2 + 1];
				int fourthOctet = (int) mPwdText[k * 2];
				mIPs[k] = "239" + "." + (64 + control_ip_3) + "." + thirdOctet + "." + fourthOctet;
				control_ip_3++;
				MulticastIPList.add(mIPs[k]);
			} else {
				int thirdOctet = 0;
				int fourthOctet = (int) mPwdText[k * 2];
				mIPs[k] = "239" + "." + (64 + control_ip_3) + "." + thirdOctet + "." + fourthOctet;
				control_ip_3++;
				MulticastIPList.add(mIPs[k]);
			}
		}
	}
	
	private void getMulticastIPByPwdCrc(){
		
		String mIPs[] = new String[2];
		CRC32 crc32 = new CRC32();
		// Takes a CRC-32 over the password bytes in the default charset. The low two bytes go to
		// 239.96.x.y and the high two to 239.97.x.y, each with its more significant byte first.
		crc32.update(wifiPwd.getBytes());
		long crc = crc32.getValue();
		mIPs[0] = "239.96." + (int) ((crc >> 8) & 0xff) + "."+ (int) ((crc) & 0xff);
		MulticastIPList.add(mIPs[0]);
		mIPs[1] = "239.97." + (int) ((crc >> 24) & 0xff) + "."+ (int) ((crc >> 16) & 0xff);
		MulticastIPList.add(mIPs[1]);
	}
	
	

	/**
	 * Owns the multicast socket bound to MulticastPort and the password bytes it sends. A failure
	 * in the constructor is only logged, and mSocket then stays null.
	 */
	private class MulticastSocketThread extends Thread {

		private MulticastSocket mSocket;
		private byte[] buff;

		public MulticastSocketThread() {
			Log.d(TAG, "Create MulticastSocketThread");
			try {
				mSocket = new MulticastSocket(MulticastPort);
				buff = wifiPwd.getBytes();
			} catch (Exception e) {
				Log.e(TAG, "MulticastSocketThread not created", e);
			}
		}

		public void run() {
			try {
				try {
					// Each round joins, sends to and leaves every group in list order, with a TTL
					// of 4 and a 5 ms pause per packet. With 50 rounds and 10 addresses that is
					// 500 packets and at least 2.5 s. Any exception ends all rounds, and the
					// finally closes the socket.
					for (int j = 0; j < sendCount; j++) {
						for (int i = 0; i < MulticastIPList.size(); i++) {

							Log.d("==============", MulticastIPList.get(i).toString());
							InetAddress group = InetAddress.getByName(MulticastIPList.get(i).toString());
							mSocket.joinGroup(group);
							mSocket.setTimeToLive(4);
							DatagramPacket packet = new DatagramPacket(buff,buff.length,group,MulticastPort);
							mSocket.send(packet);
							Thread.sleep(5);
							mSocket.leaveGroup(group);
						}
					}
				} catch (Exception e) {
					Log.d("======================", e.toString());
				}	
			} finally {
				MulticastSocket s = mSocket;
				if (s != null) {
					s.close();
				}
			}
		}

		/**
		 * Closing the socket makes the next socket call in run throw, which ends the rounds
		 * through run's catch.
		 */
		public void cancel() {
			try {
				if (mSocket != null) {
					mSocket.close();
					mSocket = null;
				}
			} catch (Exception e) {
				Log.e(TAG, "close() of MulticastSocketThread failed", e);
			}
		}
	}

	
	/**
	 * Clearing first keeps repeated calls from piling up addresses. The order of the four builders
	 * below sets the send order inside each round. A thread left from an earlier call is cancelled
	 * before the new one starts.
	 */
	public void IPCDiscovery(){
		MulticastIPList.clear();
		getMulticastIPByBSSID();
		getMulticastIPByPwdLen();
		getMulticastIPByPwd();
		getMulticastIPByPwdCrc();

		Log.d("===========MulticastIPListCount=========", "count:"+MulticastIPList.size());
		
		if(mMulticastSocketThread!=null)
		{
			mMulticastSocketThread.cancel();
			mMulticastSocketThread = null;
		}
		
		mMulticastSocketThread = new MulticastSocketThread();
		mMulticastSocketThread.start();
	}
}
