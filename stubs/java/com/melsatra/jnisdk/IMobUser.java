// Stand-in for the intercom SDK's native part (not served by a registry): a user's session on the
// platform. The stand-in platform has one user and one door station (see IMobView), so the session
// holds nothing of its own.
package com.melsatra.jnisdk;

public class IMobUser {
}
