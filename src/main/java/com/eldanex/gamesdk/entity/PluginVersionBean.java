/*
 * Describes one plugin package offered to a device and puts candidates in order, with the
 * preferred one first. Plain fields cover targeting (tenant, environment, device, app), the full
 * package file and the service file. Version numbers are also parsed from file names:
 * getPluginPatchInfo reads a from/to pair from the service name, and getPluginVersionFromName
 * reads one version from the package name. compareTo turns these and the numeric version field
 * into a version span. With type and times as further keys, an ascending sort puts type 3 entries
 * first, then larger spans, then larger times.
 */
package com.eldanex.gamesdk.entity;

import android.graphics.Point;
import android.text.TextUtils;

public class PluginVersionBean implements Comparable<PluginVersionBean> {


    private String id;
    private String tenantId;
    private String version;
    private String androidVersion;
    private String equipment;
    private String env;
    private String model;
    private String systemType;
    private String deviceId;
    private String appPackName;
    private String packageMd5;
    private String packageName;
    private String packageAddress;
    private int packageLen;
    private String serviceMd5;
    private String serviceName;
    private String serviceAddress;
    private int serviceLen;


    private int bannerNum;//弹窗次数
    private int bannerStatus;//弹窗状态
    private String bannerMsg;//提示文案描述
    private int bannerDay;//弹窗间隔天数



    /**
     * The last key in compareTo: when spans are equal, the larger value sorts first.
     */
    private long times;


    /**
     * compareTo gives the value 3 top priority and singles out no other value.
     */
    private int type;

    private int status;

    public String getAndroidVersion() {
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

    /**
     * Unlike getId or getModel, this getter returns the raw field, and so do getSystemType,
     * getTenantId, getAppPackName, getVersion and the package getters. Callers of these must
     * handle null.
     */
    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getModel() {
        return model == null ? "" : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppPackName() {
        return appPackName;
    }

    public void setAppPackName(String appPackName) {
        this.appPackName = appPackName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageMd5() {
        return packageMd5;
    }

    public void setPackageMd5(String packageMd5) {
        this.packageMd5 = packageMd5;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageAddress() {
        return packageAddress;
    }

    public void setPackageAddress(String packageAddress) {
        this.packageAddress = packageAddress;
    }

    public int getPackageLen() {
        return packageLen;
    }

    public void setPackageLen(int packageLen) {
        this.packageLen = packageLen;
    }

    public String getServiceMd5() {
        return serviceMd5 == null ? "" : serviceMd5;
    }

    public void setServiceMd5(String serviceMd5) {
        this.serviceMd5 = serviceMd5;
    }

    public String getServiceName() {
        return serviceName == null ? "" : serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceAddress() {
        return serviceAddress == null ? "" : serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public int getServiceLen() {
        return serviceLen;
    }

    public void setServiceLen(int serviceLen) {
        this.serviceLen = serviceLen;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 尝试解析patch插件版本信息,失败则返回null,成功则返回(来源版本,目标版本)
     */
    public Point getPluginPatchInfo() {
        // getServiceName never returns null, so the empty check covers both unset and empty names.
        String serviceName = getServiceName();
        if (TextUtils.isEmpty(serviceName)) {
            return null;
        }

        // Both markers are found by searching from the end. For core_pluginPatch_100_to_105.apk,
        // the text between them is 100, and that becomes the source version.
        int patchIndex = serviceName.lastIndexOf("_pluginPatch_");
        int toIndex = serviceName.lastIndexOf("_to_");
        if (patchIndex != -1 && toIndex != -1 && patchIndex <= toIndex) {
            int start = patchIndex + "_pluginPatch_".length();
            int end = toIndex;
            // Stays -1 when the segment is not an integer, including when it is empty. The check
            // below also rejects a negative value that parses.
            int fromVersion = -1;
            try {
                fromVersion = Integer.parseInt(serviceName.substring(start, end));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (fromVersion < 0) {
                return null;
            }

            // In this layout the last underscore is the one that closes the _to_ marker. The text
            // from it to the last dot, 105 in the example, is the target version, so the result is
            // Point(100, 105) with x as source and y as target.
            int underscoreIndex = serviceName.lastIndexOf("_");
            int dotIndex = serviceName.lastIndexOf(".");
            if (underscoreIndex != -1 && dotIndex != -1 && underscoreIndex <= dotIndex) {
                int toStart = underscoreIndex + 1;
                int toEnd = dotIndex;
                int toVersion = -1;
                try {
                    toVersion = Integer.parseInt(serviceName.substring(toStart, toEnd));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (toVersion < 0) {
                    return null;
                }

                Point point = new Point(fromVersion, toVersion);

                return point;

            } else {
                return null;
            }

        } else {
            return null;
        }
    }

    /**
     * 尝试从PackageName里提取最新的插件版本,小于0则表示提取不到
     * 规范格式为 : _111111.apk
     */
    public int getPluginVersionFromName() {
        // Return codes: -1 means the name is empty, -2 means the underscore and dot are missing or
        // out of order, and -3 means the text between them is not an integer.
        String packageName = getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }

        // For game_111111.apk, the text between the last underscore and the last dot, 111111, is
        // returned.
        int underscoreIndex = packageName.lastIndexOf("_");
        int dotIndex = packageName.lastIndexOf(".");
        if (underscoreIndex != -1 && dotIndex != -1 && underscoreIndex <= dotIndex) {
            int versionStart = underscoreIndex + 1;
            int versionEnd = dotIndex;
            int version = -1;
            try {
                version = Integer.parseInt(packageName.substring(versionStart, versionEnd));
                return version;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -3;
            }

        } else {
            return -2;
        }
    }

    public String getBannerMsg() {
        return bannerMsg == null ? "" : bannerMsg;
    }

    public void setBannerMsg(String bannerMsg) {
        this.bannerMsg = bannerMsg;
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

    public int getBannerDay() {
        return bannerDay;
    }

    public void setBannerDay(int bannerDay) {
        this.bannerDay = bannerDay;
    }

    /**
     * type为3的排在前面,其次按版本跨度从大到小,跨度相同则按times从大到小
     */
    @Override
    public int compareTo(PluginVersionBean bean) {
        // A null argument sorts after this instance.
        if (bean == null) {
            return -1;
        }
        // Type 3 wins over any other type, whatever the spans or times. Two type 3 entries go on
        // to the span comparison.
        if (getType() == 3 && bean.getType() != 3) {
            return -1;
        }
        if (getType() != 3 && bean.getType() == 3) {
            return 1;
        }

        // For a patch, the span is target minus source version; Point(100, 105) gives 5.
        Point selfPatch = getPluginPatchInfo();
        int selfSpan;
        if (selfPatch != null) {
            selfSpan = selfPatch.y - selfPatch.x;
        } else {
            // Without patch info, the span is the package-name version minus the numeric version
            // field. For example, game_105.apk with version "100" gives 5. The span stays 0 when
            // the name yields -1 or the base version is not positive.
            int nameVersion = getPluginVersionFromName();
            int baseVersion;
            try {
                // A null or non-numeric version makes parseInt throw NumberFormatException. It is
                // caught and the base becomes 0, which leaves the span at 0.
                baseVersion = Integer.parseInt(getVersion());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                baseVersion = 0;
            }
            selfSpan = nameVersion != -1 && baseVersion > 0 ? nameVersion - baseVersion : 0;
        }

        // The other bean is measured by the same rules, so both spans are comparable.
        Point otherPatch = bean.getPluginPatchInfo();
        int otherSpan = 0;
        if (otherPatch != null) {
            otherSpan = otherPatch.y - otherPatch.x;
        } else {
            int nameVersion = bean.getPluginVersionFromName();
            int baseVersion;
            try {
                baseVersion = Integer.parseInt(bean.getVersion());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                baseVersion = 0;
            }
            if (nameVersion != -1 && baseVersion > 0) {
                otherSpan = nameVersion - baseVersion;
            }
        }

        // Subtracting this span from the other puts the larger span first: self 5 and other 2 give
        // -3, so this instance sorts earlier. Equal spans fall through to times, which are
        // compared in reverse so the larger value comes first.
        int diff = otherSpan - selfSpan;
        return diff == 0 ? Long.compare(bean.getTimes(), getTimes()) : diff;
    }
}
