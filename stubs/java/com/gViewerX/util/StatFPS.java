// Stand-in for the intercom SDK's frame-rate counter (not served by a registry); the app reads no
// rate from it.
package com.gViewerX.util;

public class StatFPS {
}
