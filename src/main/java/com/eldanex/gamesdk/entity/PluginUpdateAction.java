/*
 * Holds one report of a plugin update on a device: tenant, app package, environment, device and
 * user, the task and the old and new versions, a state code for each step, device details and
 * banner settings. Callers fill it with setters and read it with getters. Each String getter turns
 * a null field into an empty string, so readers never receive null. The int, long and boolean
 * fields keep Java defaults until set. resetAllState clears only the step progress, so one
 * instance can be reused and keep its identifying fields.
 */
package com.eldanex.gamesdk.entity;

public class PluginUpdateAction {

    /**
     * Stored and returned as given; no value has a meaning inside this class, and resetAllState
     * sets it back to 0.
     */
    private int type;//插件升级类型
    private String tenantId;//租户
    private String appPackName;//app包名
    private String appEnv;//app环境名称
    private String deviceId;//设备id
    /**
     * Kept as a raw long with no unit applied here; it reads 0 until set.
     */
    private long nowTime;//上传数据的时间

    private String version;
    private String oldVersion;
    private String taskId;//任务id
    private String msg;//任务执行的结果信息

    /**
     * These four step states start at 0 and resetAllState puts them back to 0; this class defines
     * no codes for them.
     */
    private int effectState;//生效状态
    private int uploadState;//下载状态
    private int installState;//安装状态
    private int backState;//回退状态
    private String androidVersion;//系统android版本
    private String equipment;//设备名
    private String model;//手机型号
    private String hardware;//终端硬件名

    /**
     * Starts false, and resetAllState forces it back to false.
     */
    private boolean updateTaskInfo = false;//是否更新任务信息

    /**
     * resetAllState does not touch the banner fields, so they keep their values through a reset.
     */
    private int bannerNum;//弹窗次数
    private int bannerStatus;//弹窗状态
    private String bannerMsg;//提示文案描述
    private int bannerDay;//弹窗间隔天数

    public PluginUpdateAction() {
    }

    /**
     * Zeroes type and the upload, install, effect and back states, and clears updateTaskInfo.
     * Tenant, device, task, version, message, device-detail, user and banner fields keep their
     * values, so set them again if they must change too.
     */
    public void resetAllState() {
        uploadState = 0;
        installState = 0;
        effectState = 0;
        backState = 0;
        type = 0;
        updateTaskInfo = false;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAndroidVersion() {
        // The getter returns "" for both an unset field and one set to null, so a reader cannot
        // tell these cases apart; the other String getters work the same way.
        return androidVersion == null ? "" : androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getEquipment() {
        return equipment == null ? "" : equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getModel() {
        return model == null ? "" : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHardware() {
        return hardware == null ? "" : hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getTenantId() {
        return tenantId == null ? "" : tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getAppPackName() {
        return appPackName == null ? "" : appPackName;
    }

    public void setAppPackName(String appPackName) {
        this.appPackName = appPackName;
    }

    public String getAppEnv() {
        return appEnv == null ? "" : appEnv;
    }

    public void setAppEnv(String appEnv) {
        this.appEnv = appEnv;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOldVersion() {
        return oldVersion == null ? "" : oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getEffectState() {
        return effectState;
    }

    public void setEffectState(int effectState) {
        this.effectState = effectState;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public int getInstallState() {
        return installState;
    }

    public void setInstallState(int installState) {
        this.installState = installState;
    }

    public int getBackState() {
        return backState;
    }

    public void setBackState(int backState) {
        this.backState = backState;
    }

    /**
     * userId is declared at the bottom of the class but acts like the other String fields: null
     * reads back as an empty string.
     */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isUpdateTaskInfo() {
        return updateTaskInfo;
    }

    public void setUpdateTaskInfo(boolean updateTaskInfo) {
        this.updateTaskInfo = updateTaskInfo;
    }

    public int getBannerNum() {
        return bannerNum;
    }

    public void setBannerNum(int bannerNum) {
        this.bannerNum = bannerNum;
    }

    public int getBannerStatus() {
        return bannerStatus;
    }

    public void setBannerStatus(int bannerStatus) {
        this.bannerStatus = bannerStatus;
    }

    public String getBannerMsg() {
        return bannerMsg == null ? "" : bannerMsg;
    }

    public void setBannerMsg(String bannerMsg) {
        this.bannerMsg = bannerMsg;
    }

    public int getBannerDay() {
        return bannerDay;
    }

    public void setBannerDay(int bannerDay) {
        this.bannerDay = bannerDay;
    }

    /**
     * resetAllState does not clear this field.
     */
    private String userId;//用户id(等)
}
