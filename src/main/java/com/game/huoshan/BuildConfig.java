package com.game.huoshan;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "com.game.huoshan";
    public static final String BUILD_TYPE = "product";
}
