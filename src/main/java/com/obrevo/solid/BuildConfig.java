package com.obrevo.solid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obrevo.solid";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_RELEASE = true;

  public static final String sdkType = "Hotfix";
  public static final String sdkChannel = "Main";
}
