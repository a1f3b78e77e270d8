// Stand-in for the vivo push SDK (not served by a registry): failure to initialise the push client;
// the stand-in never fails.
package com.vivo.push.util;

public class VivoPushException extends Exception {
}
