// Stand-in for the intercom SDK (not served by a registry): the logged-in user, which the app only
// passes on.
package com.melsatra.jnisdk;

public class InfoUser {
}
