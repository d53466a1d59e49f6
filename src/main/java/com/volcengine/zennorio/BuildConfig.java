package com.volcengine.zennorio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final long BUILD_TS = 1758096177988L;
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_TIME = "1758096177988";
  public static final String LIBRARY_PACKAGE_NAME = "com.volcengine.zennorio";
  public static final String FLAVOR = "offlineLite";
  public static final String SDK_VERSION = "1.48.9";
  public static final String PLUGIN_CONFIG_VERSION = "1.48.9";
}
