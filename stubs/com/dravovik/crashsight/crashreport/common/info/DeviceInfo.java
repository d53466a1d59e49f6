// Stand-in for the CrashSight crash-report SDK (not served by any registry): only the members this app calls.
package com.dravovik.crashsight.crashreport.common.info;

/**
 * Device details the SDK collects once it is initialised. This stand-in never collects them, so
 * getInstance answers null, as the SDK does before initialisation.
 */
public class DeviceInfo {

    public static DeviceInfo getInstance() {
        return null;
    }

    public String getM10Value() {
        return "";
    }

    public String getM11Value() {
        return "";
    }

    public String getM12Value() {
        return "";
    }
}
