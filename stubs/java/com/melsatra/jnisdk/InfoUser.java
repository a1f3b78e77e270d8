// Stand-in for the intercom SDK (not served by a registry): the logged-in user, which the app only
// passes on, with the native session it signed in with.
package com.melsatra.jnisdk;

public class InfoUser {
    /** The user's session on the platform, through which its devices are viewed. */
    public IMobUser mIMobUser;
}
