package com.smarthome.yunctrl.sdk.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The packets' conversions give back what they were given. */
public class YunCtrlDataFunsTest {

    @Test
    public void numbersRoundTripAtAnOffset() {
        for (int value : new int[]{0, 1, -1, 0x7fff, 0x12345678, Integer.MIN_VALUE}) {
            byte[] bytes = new byte[7];
            System.arraycopy(YunCtrlDataFuns.intToByte(value), 0, bytes, 3, 4);
            assertEquals(value, YunCtrlDataFuns.bytes2int(bytes, 3));
        }
        for (short value : new short[]{0, -2, 0x1234, Short.MAX_VALUE}) {
            assertEquals(value, YunCtrlDataFuns.bytes2short(YunCtrlDataFuns.shortToByte(value), 0));
        }
        assertArrayEquals(new byte[]{0x78, 0x56, 0x34, 0x12}, YunCtrlDataFuns.intToByte(0x12345678));
    }

    @Test
    public void stringsEndAtTheirZeroByte() {
        byte[] bytes = new byte[32];
        byte[] text = YunCtrlDataFuns.StringToByte("门口机 01");
        System.arraycopy(text, 0, bytes, 5, text.length);
        assertEquals("门口机 01", YunCtrlDataFuns.byteToString(bytes, 5));
        assertEquals("01", YunCtrlDataFuns.byteToString(YunCtrlDataFuns.StringToByte("01"), 0));
    }

    @Test
    public void addressesRoundTrip() {
        for (String ip : new String[]{"127.0.0.1", "255.255.255.255", "0.0.0.0", "192.168.1.10"}) {
            assertEquals(ip, YunCtrlDataFuns.intToIP(YunCtrlDataFuns.ipToInt(ip)));
        }
    }
}
