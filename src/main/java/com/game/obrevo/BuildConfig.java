package com.game.obrevo;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "com.game.obrevo";
    public static final String BUILD_TYPE = "product";
}
