/*
 * Holds the platform's feature configuration as a tree of plain public-field objects behind a
 * lazily created singleton. PlatformConfig splits into menu, user-center, recharge and push
 * sections. Each leaf switch is a PlatformItemConfig pairing an enable flag with a default value.
 * Callers such as LocalDataSource read nested defaults straight from getPlatformConfig, so a
 * config has to be installed with init or update first.
 */
package com.norvovex.zennorio.dataSource;

public class PlatformDataSource {
    public static class PlatformConfig {
        public MenuConfig menu;

        public UserCenterConfig userCenter;
        public ReChargeConfig rechargeConfig;
        public PlatformItemConfig push;
    }

    public static class MenuConfig {
        public PlatformItemConfig userCenter;
        public PlatformItemConfig tool;
        public PlatformItemConfig notice;
        public PlatformItemConfig clientService;
        public PlatformItemConfig gameDownload;
    }

    public static class UserCenterConfig {
        public PlatformItemConfig cdKey;
        public PlatformItemConfig recordsOfConsumption;
        public PlatformItemConfig question;
        public PlatformItemConfig account;
        public PlatformItemConfig about;
        public SettingConfig setting;
    }

    public static class ReChargeConfig {
        public PlatformItemConfig gameShop;
        public PlatformItemConfig cloudShop;
    }

    /**
     * Both flags are false unless the leaf is filled in with other values.
     */
    public static class PlatformItemConfig {
        public boolean enable = false;
        public boolean defaultValue = false;
    }

    /**
     * Unlike item leaves, the settings group starts out enabled.
     */
    public static class SettingConfig {
        public boolean enable = true;
        public PlatformItemConfig accelerationService;
        public PlatformItemConfig vibrate;
        public PlatformItemConfig useDefaultNode;
    }

    private static PlatformDataSource instance;

    /**
     * The whole method is synchronized, so the lock is taken on every call, not only on first
     * creation.
     */
    public static synchronized PlatformDataSource getInstance() {
        if (instance == null) {
            instance = new PlatformDataSource();
        }
        return instance;
    }

    private PlatformConfig mCurrentPlatformConfig;

    /**
     * Replaces the config unconditionally, even with null, whereas update ignores null and keeps
     * the previous config.
     */
    public void init(PlatformConfig config) {
        mCurrentPlatformConfig = config;
    }

    public void update(PlatformConfig config) {
        if (config != null) {
            mCurrentPlatformConfig = config;
        }
    }

    public PlatformConfig getPlatformConfig() {
        return mCurrentPlatformConfig;
    }
}
