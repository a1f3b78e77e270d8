/*
 * Build-time constants for the outdoor library: release build type, debug off, version code 1 and
 * name "1.0".
 */
package com.tuya.sdk.outdoor;

public final class OutdoorBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tuya.sdk.outdoor.outdoorlib";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
