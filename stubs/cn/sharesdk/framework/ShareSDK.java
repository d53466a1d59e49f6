// Stand-in for ShareSDK (MobSDK; not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** Keeps each platform's registration info and hands out Platform objects by name. */
public class ShareSDK {

    private static final Map<String, HashMap<String, Object>> sDevInfo = new HashMap<>();

    private ShareSDK() {
    }

    public static synchronized void setPlatformDevInfo(String platformName, HashMap<String, Object> devInfo) {
        sDevInfo.put(platformName, devInfo);
    }

    public static synchronized Platform getPlatform(String platformName) {
        return new Platform(platformName, sDevInfo.get(platformName));
    }
}
