package com.eldanex.bridge;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final boolean IS_RELEASE = true;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "com.eldanex.bridge";

  public static final String sdkChannel = "Main";

  public static final String sdkType = "Hotfix";
}
