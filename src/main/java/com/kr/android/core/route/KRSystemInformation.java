/*
 * Gathers device and locale facts into a shared key-value map for reporting, caching each value
 * after its first real read. Fields start at sentinels ("", "0", -1), and each getter replaces a
 * sentinel with a live reading. The screen, RAM, storage and core-count getters do so only once
 * privacyTrackEnabled is true. getInformationMap fills the map on its first call and refreshes the
 * timezone offset on every call. The first time KRManager reports privacy tracking enabled, it
 * sets that flag, reads /proc/cpuinfo once and rewrites the hardware entries.
 */
package com.kr.android.core.route;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.kr.android.base.tool.DeviceUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.core.manager.KRManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class KRSystemInformation {
    private static final String DEFAULT_STR = "";
    private static final String DEFAULT_INT_STR = "0";
    private static final int DEFAULT_INT = -1;

    private static volatile KRSystemInformation INSTANCE;
    /**
     * Guards initCpuInfo, which appends to the CPU fields, so it runs at most once from
     * getInformationMap.
     */
    private boolean cpuInfoInited = false;

    private KRSystemInformation() {
        os = "Android";
        language = DEFAULT_STR;
        timezone = DEFAULT_STR;
        brand = DEFAULT_STR;
        osVersion = DEFAULT_STR;
        model = DEFAULT_STR;
        screenResolution = DEFAULT_STR;
        totalRam = DEFAULT_INT_STR;
        totalRom = DEFAULT_INT_STR;
        cpuCoreNum = DEFAULT_INT;
        cpuHardware = DEFAULT_STR;
        cpuGhz = DEFAULT_STR;
    }

    /**
     * ConcurrentHashMap lets the unsynchronized first fill and later puts run from several
     * threads; callers get this map itself, not a copy.
     */
    private final Map<String, Object> map = new ConcurrentHashMap<>();

    private String androidApi = DEFAULT_INT_STR;
    private String brand;
    private String osVersion;
    private String language;
    private String timezone;
    private String model;

    private final String os;

    private String screenResolution;
    private String totalRam;
    private String totalRom;
    private int cpuCoreNum;

    private String cpuHardware;
    private String cpuGhz;

    /**
     * Stays false until getInformationMap sees KRManager allow privacy tracking, and nothing in
     * this class sets it back to false.
     */
    private boolean privacyTrackEnabled = false;

    /**
     * True means a value still holds a sentinel and must be re-read: an Integer of -1, an empty or
     * "0" String, or a non-null value of another type. null returns false, so a null field is kept
     * as is. For example, totalRam "0" is reloaded, while "4096" is kept.
     */
    private boolean inValid(Object obj) {
        if (obj instanceof Integer) {
            if ((Integer)obj != -1) {
                return false;
            }
        } else if (obj instanceof String) {
            String str = (String)obj;
            if (!TextUtils.isEmpty(str) && !"0".equals(str)) {
                return false;
            }
        } else if (obj == null) {
            return false;
        }

        return true;
    }

    public static KRSystemInformation getInstance() {
        if (INSTANCE == null) {
            synchronized (KRSystemInformation.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KRSystemInformation();
                }
            }
        }

        return INSTANCE;
    }

    public Map<String, ?> getInformationMap() {
        // Filled only while empty, since nothing here removes entries; with tracking off, the
        // hardware values stored now are still sentinels.
        if (map.isEmpty()) {
            map.put("android_api", getAndroidApi());
            map.put("os", getOs());
            map.put("language", getLanguage());
            map.put("device_brand", getBrand());
            map.put("os_version", getOsVersion());
            map.put("device_model", getModel());
            map.put("dpi", getScreenResolution());
            map.put("ram", getTotalRam());
            map.put("rom", getTotalRom());
            map.put("cpu_core", getCpuCoreNum());
            map.put("cpu_hardware", getCpuInfo());
            map.put("cpu_ghz", getCpuGHz());
        }
        // Put on every call so a change of the device timezone shows up without rebuilding the
        // map.
        map.put("timezone", getTimezoneForTracker());

        // The class lock makes the check-and-set of privacyTrackEnabled and the one-off CPU read
        // happen once across threads.
        synchronized (KRSystemInformation.class) {
            if (privacyTrackEnabled == false
                    && KRManager.getInstance().isPrivacyTrackEnabled()) {
                privacyTrackEnabled = true;

                if (cpuInfoInited == false) {
                    initCpuInfo();
                    cpuInfoInited = true;
                }

                // The hardware entries are put again because the first fill stored their
                // sentinels; with the flag now true, the getters read real values.
                map.put("dpi", getScreenResolution());
                map.put("ram", getTotalRam());
                map.put("rom", getTotalRom());
                map.put("cpu_core", getCpuCoreNum());
                map.put("cpu_hardware", getCpuInfo());
                map.put("cpu_ghz", getCpuGHz());
            }
        }

        return map;
    }

    public synchronized String getAndroidApi() {
        if (DEFAULT_INT_STR.equals(androidApi)) {
            androidApi = "" + Build.VERSION.SDK_INT;
        }

        return androidApi;
    }

    public synchronized String getOs() {
        return os;
    }

    public synchronized String getLanguage() {
        if (inValid(language)) {
            language = Locale.getDefault().getDisplayLanguage();
        }

        return language;
    }

    public synchronized String getTimezone() {
        if (inValid(timezone)) {
            timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        }
        return timezone;
    }
    public double getTimezoneForTracker() {
        synchronized (this) {
            TimeZone tz = TimeZone.getDefault();
            // getOffset gives milliseconds at the current instant, daylight saving included;
            // dividing by 3,600,000 gives hours, so +5:30 (19,800,000 ms) yields 5.5.
            int offset = tz.getOffset(new Date().getTime());
            try {
                return (double) offset / (60 * 60 * 1000);
            } catch (Throwable t) {
                throw new IllegalMonitorStateException();
            }
        }
    }

    public synchronized String getModel() {
        if (inValid(model)) {
            model = "" + Build.MODEL;
        }

        return model;
    }

    public synchronized String getBrand() {
        if (inValid(brand)) {
            String deviceNickName = getDeviceCustomName();
            // A non-empty user-set device name wins over Build.BRAND, so "device_brand" may hold a
            // name the user chose.
            brand = !TextUtils.isEmpty(deviceNickName) ? deviceNickName : "" + Build.BRAND;
        }

        return brand;
    }

    private String getDeviceCustomName() {
        // Settings.Global.DEVICE_NAME exists only from API 25 (N_MR1), so older devices get "" and
        // fall back to the brand.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N_MR1){
            String deviceNickName = Settings.Global.getString(
                    AppGlobals.getApplication().getContentResolver(),
                    Settings.Global.DEVICE_NAME);
            return deviceNickName;
        }else {
            return "";
        }
    }

    public synchronized String getOsVersion() {
        if (inValid(osVersion)) {
            osVersion = "" + Build.VERSION.RELEASE;
        }

        return osVersion;
    }

    public synchronized String getTotalRam() {
        // Before tracking is allowed, this returns the "0" sentinel without calling DeviceUtils.
        if (privacyTrackEnabled && inValid(totalRam)) {
            totalRam = "" + DeviceUtils.getTotalRam();
        }

        return totalRam;
    }

    public synchronized String getTotalRom() {
        if (privacyTrackEnabled && inValid(totalRom)) {
            totalRom = "" + DeviceUtils.getTotalRom();
        }

        return totalRom;
    }

    public synchronized String getScreenResolution() {
        if (privacyTrackEnabled && inValid(screenResolution)) {
            int[] deviceSize = DeviceUtils.getDeviceSize(AppGlobals.getApplication());
            screenResolution = deviceSize[0] + "x" + deviceSize[1];
        }

        return screenResolution;
    }

    public synchronized int getCpuCoreNum() {
        if (privacyTrackEnabled && inValid(cpuCoreNum)) {
            cpuCoreNum = DeviceUtils.getNumberOfCPUCores();
        }

        return cpuCoreNum;
    }

    /**
     * Reads the first two lines of /proc/cpuinfo, splits each on runs of whitespace and skips the
     * first two tokens. Line one's remaining tokens are appended to cpuHardware, each followed by
     * a space: "Processor : AArch64 Processor" adds "AArch64 Processor ". The third token of line
     * two is appended to cpuGhz. Any exception, including a missing line, is swallowed, and
     * whatever was appended so far stays.
     */
    public void initCpuInfo() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String cpuInfoLocation = "/proc/cpuinfo";
        try {
            fileReader = new FileReader(cpuInfoLocation);
            bufferedReader = new BufferedReader(fileReader, 8192);

            String line = null;

            line = bufferedReader.readLine();
            String[] firstLine = line.split("\\s+");
            for (int i = 2; i < firstLine.length; i++) {
                cpuHardware += firstLine[i] + " ";
            }

            Log.d("tsetset", "cpuHardware:" + cpuHardware);
            line = bufferedReader.readLine();
            String[] secondLine = line.split("\\s+");
            cpuGhz += secondLine[2];

            bufferedReader.close();
        } catch (Exception e) {

        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {

                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {

                }
            }
        }
    }

    public String getCpuInfo() {
        return cpuHardware;
    }

    public String getCpuGHz() {
        // An empty cpuGhz, as when initCpuInfo never ran or stopped before line two, is reported
        // as "0".
        if (android.text.TextUtils.isEmpty(cpuGhz)) {
            return "0";
        }
        return cpuGhz;
    }

}
