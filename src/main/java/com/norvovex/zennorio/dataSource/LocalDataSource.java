/*
 * Keeps the app's local settings in one process-wide singleton, with each value backed by a Hawk
 * key/value store. init builds Hawk, loads or creates the device id, and copies the persisted
 * values into fields. After that, most getters return the cached field, and each setter writes
 * both the field and its Hawk key. The three queue-related getters work differently: they re-read
 * Hawk on every call and fall back to defaults from PlatformDataSource's current config. Quality
 * and FpsGear are also used as keys into Constant.ObrevoConfig tables for the bitrate range and
 * the frame rate.
 */
package com.norvovex.zennorio.dataSource;

import android.content.Context;
import android.util.Log;

import androidx.core.math.MathUtils;

import com.kr.android.base.tool.code.CodeUtils;
import com.kr.android.base.tool.text.TextUtils;
import com.norvovex.zennorio.define.Constant;
import com.norvovex.zennorio.define.bean.MinMaxBean;
import com.orhanobut.hawk.Hawk;

import java.util.UUID;

public class LocalDataSource {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile LocalDataSource mInstance;
    /**
     * Stays empty until init runs generateDeviceID, which treats an empty value as meaning no id
     * is known yet.
     */
    private String deviceId = "";
    /**
     * Used as the key into Constant.ObrevoConfig.bitRateRangeGear; init clamps the persisted value
     * into 0..2.
     */
    private int Quality = 1;
    private int FpsGear = 1;
    // 网络流畅模式
    private int networkDisplayMode = 0;
    // 网络流畅标志
    private int networkDisplayModeFlag = 0;
    // 网络流畅切换开关
    private boolean networkDisplayModeSwitch = true;

    // 超分
    private boolean bSuperResolutionOn = false;

    private long mOpUpdateShowTime;
    private final boolean bUseDebug = false;
    private int testEnvironment = 2;
    private boolean bQueueQuakeTips = false; // 排队震动提醒
    private boolean bAllowQueueSpeedup = false; // 排队允许加速
    private boolean bUseRecommendNode = false; // 使用推荐节点
    /**
     * "Empty" is the same default that init passes to Hawk.get, so a key that was never written
     * and a field that was never set read the same.
     */
    private String pushCID = "Empty"; // 推送客户端标识id
    private String sessionKey = "Empty"; // 推送远程会话

    public boolean isNewShopRed() {
        return Hawk.get("newShopRed", true);
    }

    public void setNewShopRed(boolean newShopRed) {
        Hawk.put("newShopRed", newShopRed);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        Hawk.put("sessionKey", this.sessionKey);
    }

    public String getPushCID() {
        return pushCID;
    }

    public void setPushCID(String pushCID) {
        this.pushCID = pushCID;
        Hawk.put("pushCID", this.pushCID);
    }

    public int getTestEnvironment() {
        return testEnvironment;
    }

    public void setTestEnvironment(int mTestEnvironment) {
        testEnvironment = mTestEnvironment;
        Hawk.put("testEnvironment", testEnvironment);
    }

    public long getOpUpdateShowTime() {
        return mOpUpdateShowTime;
    }

    public void setOpUpdateShowTime(long opUpdateShowTime) {
        mOpUpdateShowTime = opUpdateShowTime;
        Hawk.put("opUpdateShowTime", mOpUpdateShowTime);
    }

    public int getQuality() {
        return Quality;
    }

    public void setQuality(int Quality) {
        this.Quality = Quality;
        Hawk.put("Quality", this.Quality);
    }

    /**
     * Quality is the lookup key, so the returned range follows the last setQuality call at once.
     * For example, a stored 5 is clamped to 2 by init, and gear 2's range is returned.
     */
    public MinMaxBean getBitRateRange() {
        return Constant.ObrevoConfig.bitRateRangeGear.get(getQuality());
    }

    /**
     * The bitrate is the upper bound of the current gear's range, not a value chosen between min
     * and max.
     */
    public int getBitRate() {
        return getBitRateRange().getMax();
    }

    // 获取网络流畅静态标志
    public int getNetworkDisplayModeFlag() {
        return networkDisplayModeFlag;
    }

    // 设置网络流畅静态标志
    public void setNetworkDisplayModeFlag(int mode) {
        networkDisplayModeFlag = mode;
        Hawk.put("NetworkDisplayModeFlag", this.networkDisplayModeFlag);
    }

    // 获取网络流畅切换开关
    public boolean getNetworkDisplayModeSwitch() {
        Log.i("knight net", "getNetworkDisplayModeSwitch:" + networkDisplayModeSwitch);
        return networkDisplayModeSwitch;
    }

    // 设置网络流畅切换开关
    public void setNetworkDisplayModeSwitch(boolean value) {
        Log.i("knight net", "setNetworkDisplayModeSwitch:" + value);
        networkDisplayModeSwitch = value;
        Hawk.put("NetworkDisplayModeSwitch", networkDisplayModeSwitch);
    }

    // 获取网络流畅模式
    public int getNetworkDisplayMode() {
        Log.i("knight net", "getNetworkDisplayMode:" + networkDisplayMode);
        return networkDisplayMode;
    }

    // 设置网络流畅模式
    public void setNetworkDisplayMode(int mode) {
        Log.i("knight net", "setNetworkDisplayMode:" + mode);
        networkDisplayMode = mode;
        Hawk.put("NetworkDisplayMode", this.networkDisplayMode);
    }

    // 获取超分
    public boolean isbSuperResolutionOn() {
        return bSuperResolutionOn;
    }

    // 设置超分
    public void setbSuperResolutionOn(boolean bSuperResolutionOn) {
        this.bSuperResolutionOn = bSuperResolutionOn;
        Hawk.put("bSuperResolutionOn", this.bSuperResolutionOn);
    }

    public boolean isbQueueQuakeTips() {
        // Reads Hawk on each call instead of trusting the field, so a stored choice always wins.
        // vibrate.defaultValue from the platform config applies only when the key was never
        // written. PlatformDataSource must already hold a config with userCenter.setting filled
        // in.
        bQueueQuakeTips = Hawk.get("bQueueQuakeTips", PlatformDataSource.getInstance().getPlatformConfig().userCenter.setting.vibrate.defaultValue);
        return bQueueQuakeTips;
    }

    public void setbQueueQuakeTips(boolean bQueueQuakeTips) {
        this.bQueueQuakeTips = bQueueQuakeTips;
        Hawk.put("bQueueQuakeTips", this.bQueueQuakeTips);
    }

    // 是否允许加速
    public boolean isbAllowQueueSpeedup() {
        // Same pattern as isbQueueQuakeTips, with accelerationService.defaultValue as the
        // fallback.
        bAllowQueueSpeedup = Hawk.get("bAllowQueueSpeedup", PlatformDataSource.getInstance().getPlatformConfig().userCenter.setting.accelerationService.defaultValue);
        return bAllowQueueSpeedup;
    }

    public void setbAllowQueueSpeedup(boolean mbAllowQueueSpeedup) {
        this.bAllowQueueSpeedup = mbAllowQueueSpeedup;
        Hawk.put("bAllowQueueSpeedup", this.bAllowQueueSpeedup);
    }

    public boolean isbUseRecommendNode() {
        // Same pattern again, with useDefaultNode.defaultValue as the fallback.
        bUseRecommendNode = Hawk.get("bUseRecommendNode", PlatformDataSource.getInstance().getPlatformConfig().userCenter.setting.useDefaultNode.defaultValue);
        return bUseRecommendNode;
    }

    public void setbUseRecommendNode(boolean mbUseRecommendNode) {
        this.bUseRecommendNode = mbUseRecommendNode;
        Hawk.put("bUseRecommendNode", this.bUseRecommendNode);
    }

    public int getFpsGear() {
        return FpsGear;
    }

    public int getFps() {
        // FpsGear is used as the key into Constant.ObrevoConfig.fps, and intValue unboxes the
        // result. FpsGear is not clamped anywhere here.
        return Constant.ObrevoConfig.fps.get(FpsGear).intValue();
    }

    public void setFpsGear(int fpsGear) {
        FpsGear = fpsGear;
        Hawk.put("FpsGear", this.FpsGear);
    }

    /**
     * The unlocked first check skips the lock once the instance exists. The second check, inside
     * the lock, stops two threads that both saw null from each creating an instance.
     */
    public static LocalDataSource getInstance() {
        if (mInstance == null) {
            synchronized (LocalDataSource.class) {
                if (mInstance == null) {
                    mInstance = new LocalDataSource();
                }
            }
        }

        return mInstance;
    }

    public void init(Context context) {
        // Hawk is built first because every later step here reads from it; until init runs, the
        // fields keep their declared defaults.
        Hawk.init(context).setLogInterceptor(log -> Log.i("knight Hawk", log)).build();

        // Runs before the other loads, and returns the saved id if one exists, so the id stays the
        // same across launches.
        deviceId = generateDeviceID();

        FpsGear = Hawk.get("FpsGear", 1);

        // 初始化网络流畅标志
        networkDisplayMode = Hawk.get("NetworkDisplayMode", 0);
        networkDisplayModeSwitch = Hawk.get("NetworkDisplayModeSwitch", true);
        networkDisplayModeFlag = Hawk.get("NetworkDisplayModeFlag", Constant.NetworkDisplayModeFlag.getAllFlag());
        // Clamped so getBitRateRange always gets a gear from 0 to 2: a stored -1 becomes 0, and a
        // stored 3 becomes 2.
        Quality = MathUtils.clamp(Hawk.get("Quality", 1), 0, 2);
        testEnvironment = Hawk.get("testEnvironment", 2);
        mOpUpdateShowTime = Hawk.get("opUpdateShowTime", 0L);
        bSuperResolutionOn = Hawk.get("bSuperResolutionOn", false);
        pushCID = Hawk.get("pushCID", "Empty");
        sessionKey = Hawk.get("sessionKey", "Empty");
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * synchronized so that concurrent callers cannot each create and save a different id. It
     * checks in order: the in-memory field, then the Hawk copy, then a new id.
     */
    private synchronized String generateDeviceID() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        String savedDeviceID = Hawk.get("deviceId", "");
        if (!TextUtils.isEmpty(savedDeviceID)) {
            deviceId = savedDeviceID;
            return deviceId;
        }

        // A random UUID with the current millis appended is hashed and hex-encoded. If the hex
        // string comes back empty, the raw concatenated string is used as the id.
        String uuid = UUID.randomUUID().toString() + System.currentTimeMillis();
        try {
            byte[] hashByte = CodeUtils.getHashByString(uuid);
            String hexString = CodeUtils.bytesToHex(hashByte);
            if (!TextUtils.isEmpty(hexString)) {
                deviceId = hexString;
            } else {
                deviceId = uuid;
            }
        } catch (Exception ignored) {
        }

        // Saving the id lets later runs return it at the Hawk check above instead of creating a
        // new one.
        Hawk.put("deviceId", deviceId);

        return deviceId;
    }

}
