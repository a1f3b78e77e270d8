package com.symevel.smart.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

import libcore.net.InetAddressUtils;

/**
 * The host's part: Robolectric's own shadow reads every name that resolves (such as localhost) as
 * a numeric address, where a phone takes only literals. The OSS client sends a named endpoint's
 * requests the way it sends an address's then, which fails. This takes literals only.
 */
@Implements(value = InetAddressUtils.class, isInAndroidSdk = false)
public class ShadowInetAddressLiterals {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (!address.matches("[0-9.]+") && !address.contains(":")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
