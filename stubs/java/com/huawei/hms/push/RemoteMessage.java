// Stand-in for the HMS push SDK (not served by a registry): a data message; the app reads none of
// its content.
package com.huawei.hms.push;

public class RemoteMessage {
}
