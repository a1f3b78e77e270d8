// Stand-in for the smart-home SDK (not served by a registry): the signed-in account and its session.
package com.tuya.smart.android.user.bean;

public class User {
    public String sid;
}
