// Stand-in for the intercom SDK's native part (not served by a registry): details of a connection
// made, which the app does not read.
package com.melsatra.jnisdk;

public class InfoDevConnectSucc {
}
