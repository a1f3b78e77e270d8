package com.smarthome.yunctrl.sdk.pub;

import java.nio.charset.StandardCharsets;

/**
 * Conversions between values and the bytes of the controllers' packets: numbers little-endian,
 * as the controllers lay out their structs; strings UTF-8, ended by a zero byte or the buffer.
 */
public class YunCtrlDataFuns {

	/** 广播地址的设置项 */
	public static final String BROADCAST_PROPERTY = "yunctrl.broadcast";

	public static byte[] intToByte(int value) {
		byte[] bytes = new byte[4];
		for (int i = 0; i < 4; i++)
			bytes[i] = (byte) (value >> (8 * i));
		return bytes;
	}

	public static int bytes2int(byte[] bytes, int offset) {
		int value = 0;
		for (int i = 0; i < 4; i++)
			value |= (bytes[offset + i] & 0xFF) << (8 * i);
		return value;
	}

	public static byte[] shortToByte(short value) {
		return new byte[] { (byte) value, (byte) (value >> 8) };
	}

	public static short bytes2short(byte[] bytes, int offset) {
		return (short) ((bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8);
	}

	public static byte[] StringToByte(String value) {
		return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
	}

	public static String byteToString(byte[] bytes, int offset) {
		int end = offset;
		while (end < bytes.length && bytes[end] != 0)
			end++;
		return new String(bytes, offset, end - offset, StandardCharsets.UTF_8);
	}

	/** "192.168.1.10" gives 0xC0A8010A. */
	public static int ipToInt(String ip) {
		String[] parts = ip.trim().split("\\.");
		int value = 0;
		for (int i = 0; i < 4; i++)
			value = value << 8 | Integer.parseInt(parts[i]) & 0xFF;
		return value;
	}

	public static String intToIP(int value) {
		return (value >>> 24) + "." + (value >> 16 & 0xFF) + "." + (value >> 8 & 0xFF) + "." + (value & 0xFF);
	}

	/** The address that a scan goes to: the setting yunctrl.broadcast, else the local broadcast. */
	public static String getBroadcast() {
		return System.getProperty(BROADCAST_PROPERTY, "255.255.255.255");
	}
}
