/*
 * Runs UDP control traffic with three threads that share one DatagramSocket, local. SendThread
 * sends the most recent packet handed to write. ReceiveThread stores each incoming datagram and
 * its sender address in echoData and echoIP under lock. DistributeThread takes and clears that
 * pair, checks the header, and passes the reply to the alarm, ehome or gateway analyser chosen by
 * protocol type, along with the callback stored by the matching send method. start_Comm must run
 * before any send method, since those call mSendThread. Only the latest datagram is kept between
 * distribution polls, so one not yet taken is overwritten by the next.
 */
package com.smarthome.yunctrl.sdk.service;

import android.util.Log;

import com.smarthome.yunctrl.sdk.AbstractYunCtrlCallbackProxy;
import com.smarthome.yunctrl.sdk.entity.YunTransDataHead;
import com.smarthome.yunctrl.sdk.pub.YunCtrlDataFuns;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LanCtrlCommService {
	private static final String TAG = "LanCtrlCommService";
	private SendThread mSendThread;
	private ReceiveThread mReceiveThread;
	private DistributeThread mDistributeThread;
	private final int bufSize = 1024;
	// Settings: the port this side listens on (0: any free one) and the controllers' port.
	private final int hostPort = Integer.getInteger("yunctrl.localPort", 7089);
	private final int ctrlPort = Integer.getInteger("yunctrl.port", 7089);
	private DatagramSocket local = null;
	public static int mState;
	private Lock lock = new ReentrantLock();
	private byte[] echoData = null;
	private String echoIP = "";
	private AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp alarmCallback;
	private AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp ehomeCallback;
	private AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp gatewayCallback;

	public LanCtrlCommService() {

	}

	/**
	 * The send thread's cancel closes local and sets it to null. The new SendThread then builds a
	 * fresh socket, which ReceiveThread reuses. If ReceiveThread's constructor throws, the method
	 * returns false while the new send thread keeps running.
	 */
	public synchronized boolean start_Comm() {
		try {
			if (mSendThread != null) {
				mSendThread.cancel();
				mSendThread = null;
			}
			if (mReceiveThread != null) {
				mReceiveThread.cancel();
				mReceiveThread = null;
			}
			if (mDistributeThread != null) {
				mDistributeThread.cancel();
				mDistributeThread = null;
			}
			mSendThread = new SendThread();
			mSendThread.start();
			mReceiveThread = new ReceiveThread();
			mReceiveThread.start();
			mDistributeThread = new DistributeThread();
			mDistributeThread.start();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The send thread's cancel closes and clears the shared socket, so the receive thread's cancel
	 * finds it null and only sets its flag. Its blocked receive ends because the close makes that
	 * call throw.
	 */
	public synchronized boolean stop_Comm() {
		try {
			if (mSendThread != null) {
				mSendThread.cancel();
				mSendThread = null;
			}
			if (mReceiveThread != null) {
				mReceiveThread.cancel();
				mReceiveThread = null;
			}
			if (mDistributeThread != null) {
				mDistributeThread.cancel();
				mDistributeThread = null;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private class ReceiveThread extends Thread {
		private DatagramPacket sPacket;
		private Boolean isRevStop = false;

		public ReceiveThread() {
			Log.d(TAG, "Create receive");
			try {
				if (local == null)
					local = new DatagramSocket(hostPort);
			} catch (Exception e) {
				Log.e(TAG, "Receive sockets not created", e);
				throw new IllegalStateException("Receive sockets not created", e);
			}
		}

		public void run() {
			Log.d(TAG, "Begin ReceiveThread");
			try {
				// receive blocks until a datagram arrives. When local is closed the call throws,
				// and the empty catch ends the thread without a log entry.
				while (!isRevStop) {
					byte[] buf = new byte[1024];
					sPacket = new DatagramPacket(buf, buf.length);
					local.receive(sPacket);
					// getData returns the whole fresh 1024-byte buffer, not trimmed to the
					// datagram length, so bytes past the datagram stay zero.
					buf = sPacket.getData();
					lock.lock();
					echoData = buf;
					echoIP = sPacket.getAddress().getHostAddress();
					Log.d("Receive from:", sPacket.getAddress().getHostAddress());
					lock.unlock();
				}
			} catch (Exception e) {

			}
		}

		public void cancel() {
			try {
				isRevStop = true;
				if (local != null) {
					local.close();
					local = null;
				}
			} catch (Exception e) {
				Log.e(TAG, "close() of receive socket failed", e);
			}
		}
	}

	private class SendThread extends Thread {
		// Set by write on the caller's thread, read by run's loop.
		private volatile DatagramPacket cPacket;
		private InetAddress remoteIP = null;
		private Boolean isSendStop = false;

		public SendThread() {
			Log.d(TAG, "Create send");
			try {
				if (local == null)
					local = new DatagramSocket(hostPort);
			} catch (Exception e) {
				Log.e(TAG, "Send sockets not created", e);
			}
		}

		public void run() {
			Log.d(TAG, "Begin SendThread");
			try {
				// Loops without waiting while no packet is pending. After each send it pauses 100
				// ms, and writes made during that pause replace one another, so only the last one
				// is sent.
				while (!isSendStop) {
					DatagramPacket packet;
					synchronized (this) {
						packet = cPacket;
						// Emptied before the pause, so that a packet written during it is sent next.
						cPacket = null;
					}
					if (packet != null) {
						local.send(packet);
						Thread.sleep(100);
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "SendThread stopped", e);
			}
		}

		/**
		 * An ip that cannot be resolved is logged and nothing is queued. Otherwise any packet not
		 * yet sent is replaced.
		 */
		public void write(byte[] buffer, String ip, int port) {
			try {
				remoteIP = InetAddress.getByName(ip);
				synchronized (this) {
					cPacket = new DatagramPacket(buffer, buffer.length, remoteIP, port);
				}
			} catch (Exception e) {
				Log.e(TAG, "Exception during write", e);
			}
		}

		public void cancel() {
			try {
				isSendStop = true;
				if (local != null) {
					local.close();
					local = null;
				}
			} catch (Exception e) {
				Log.e(TAG, "close() of send socket failed", e);
			}
		}
	}

	private class DistributeThread extends Thread {
		private Boolean isDistributeStop = false;
		private byte[] data = null;
		private String ip = "";
		private YunTransDataHead head;
		private YunCtrlAlarmService alarm;
		private YunCtrlEhomeService ehome;
		private YunCtrlGatewayService gateway;

		public DistributeThread() {
			Log.d(TAG, "Create Distribute");
			try {
				head = new YunTransDataHead();
				alarm = new YunCtrlAlarmService();
				ehome = new YunCtrlEhomeService();
				gateway = new YunCtrlGatewayService();
			} catch (Exception e) {
				Log.e(TAG, "DistributeThread not created", e);
			}
		}

		public void run() {
			Log.d(TAG, "Begin Distribute Thread");
			try {
				// Every 10 ms it takes the pending datagram and clears it under the shared lock,
				// so each datagram is handled at most once.
				while (!isDistributeStop) {
					lock.lock();
					data = echoData;
					ip = echoIP;
					echoData = null;
					echoIP = "";
					lock.unlock();
					if (data != null) {
						// Reads ints at byte offsets 0, 4, 8 and 16 for transfer type, protocol
						// type, error and content length. It handles only type 3 with error 0 and
						// a content length that fits in the buffer after the header.
						int tranType = YunCtrlDataFuns.bytes2int(data, 0);
						int protocolType = YunCtrlDataFuns.bytes2int(data, 4);
						int error = YunCtrlDataFuns.bytes2int(data, 8);
						int contentLen = YunCtrlDataFuns.bytes2int(data, 16);
						if (tranType == 3 && error == 0 && contentLen >= 0
								&& contentLen <= data.length - head.getLength()) {
							byte[] content = null;
							// Keeps the header plus contentLen bytes and drops the zero tail. With
							// an h-byte header and content length 12, the copy is h + 12 bytes.
							content = new byte[contentLen + head.getLength()];
							System.arraycopy(data, 0, content, 0, head.getLength() + contentLen);
							Log.d("===========", "应答数据长度=" + content.length);

							// The protocol type picks the analyser, and types 240 and 241 also
							// pass the sender address. Each analyser gets the callback stored by
							// the latest matching send method, or null if there was none. Unlisted
							// types are dropped.
							switch (protocolType) {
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
								gateway.getGatewayAnalysis(gatewayCallback, content);
								break;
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
								ehome.getEhomeAnalysis(ehomeCallback, content);
								break;
							case 32:
							case 33:
							case 34:
							case 35:
							case 80:
							case 81:
								alarm.getAlarmAnalysis(alarmCallback, content);
								break;
							case 240:
							case 241:
								gateway.getGatewayAnalysis1(gatewayCallback, content, ip);
								break;
							default:
								break;
							}
						}
					}
					Thread.sleep(10);
				}
			} catch (Exception e) {

			}
		}

		/**
		 * Only sets the flag, so the loop stops after its current pass and 10 ms pause.
		 */
		public void cancel() {
			try {
				isDistributeStop = true;
			} catch (Exception e) {
				Log.e(TAG, "close() of Distribute Thread failed", e);
			}
		}
	}

	/**
	 * Stores the callback used for later alarm replies and queues the command to ctrlPort. A send
	 * of any kind made before this one goes out replaces it.
	 */
	public void sendAlarm(byte[] command, String TmpAddr, AbstractYunCtrlCallbackProxy.YunCtrlAlarmCallbackImp callback) {
		alarmCallback = callback;
		mSendThread.write(command, TmpAddr, ctrlPort);
	}



	/**
	 * Replaces the ehome reply callback, then queues the command the same way as sendAlarm.
	 */
	public void sendEhome(byte[] command, String TmpAddr, AbstractYunCtrlCallbackProxy.YunCtrlEhomeCallbackImp callback) {
		ehomeCallback = callback;
		mSendThread.write(command, TmpAddr, ctrlPort);
	}


	/**
	 * Replaces the gateway reply callback, which protocol types 240 and 241 also use, then queues
	 * the command.
	 */
	public void sendGateway(byte[] command, String TmpAddr, AbstractYunCtrlCallbackProxy.YunCtrlGatewayCallbackImp callback) {
		gatewayCallback = callback;
		mSendThread.write(command, TmpAddr, ctrlPort);
	}
}
