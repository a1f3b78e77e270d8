/*
 * Holds shared string keys such as "phone", "token" and "homeId". Each constant's text is given
 * exactly, including mixed case.
 */
package com.symevel.business.constants;

public class GlobalConstants {


    public static final String IsUsed = "IsUsed";
    public static final String SCENEID = "sceneId";
    public static final String PASSWORD = "password";
    public static final String PHONE = "phone";
    public static final String USERNAME = "userName";
    public static final String USERID = "userId";
    public static final String MSG = "msg";
    public static final String DATA = "data";
    public static final String TOKEN = "token";
    public static final String ROOMNAME = "roomName";
    public static final String CODE = "code";
    public static final String HOMEID = "homeId";
    public static final String ROOMID = "roomId";
    /**
     * UUID holds "uuidDeviceId", which is a different key from DEVICEID's "deviceId".
     */
    public static final String UUID = "uuidDeviceId";
    public static final String DEVICEID = "deviceId";
    public static final String HOMENAME = "homeName";
}
