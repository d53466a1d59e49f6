// Stand-in for the CrashSight crash-report SDK (not served by any registry): only the members this app calls.
package com.dravovik.crashsight.crashreport.common.info;

import com.dravovik.crashsight.crashreport.NativeMemoryBridge;

import java.util.List;

/**
 * App details the SDK collects once it is initialised. This stand-in never collects them, so
 * getInstance answers null, as the SDK does before initialisation.
 */
public class AppInfo2 {

    public String m25Value;
    public String m00Value;
    public long msgQueueSize;
    public List<String> abiList;
    public NativeMemoryBridge nativeBridge;

    public static AppInfo2 getInstance() {
        return null;
    }

    public static String getM06Value() {
        return "";
    }

    public int getThreadNum() {
        return 0;
    }

    public int getFdNum() {
        return 0;
    }

    public int getSocketNum() {
        return 0;
    }

    public int getClassNum() {
        return 0;
    }

    public String getM26Value() {
        return "";
    }

    public String getM27Value() {
        return "";
    }
}
