package com.norvovex.zennorio.sdk.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.norvovex.zennorio.sdk.base";
  public static final String BUILD_TYPE = "product";
}
