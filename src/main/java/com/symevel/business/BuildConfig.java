package com.symevel.business;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String LIBRARY_PACKAGE_NAME = "com.symevel.business";

  public static final String BUILD_TYPE = "release";

  public static final boolean debug = false;
}
