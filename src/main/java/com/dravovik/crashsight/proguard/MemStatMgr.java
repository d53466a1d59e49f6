/*
 * Collects process and device memory samples from a native bridge and writes them out as a JSON
 * array. setNativeInfo must run before loadTotalMemory or refreshMemStats. Those two fill the
 * static totals and a shared cached sample. recordSample then copies the cached sample, with a
 * fresh timestamp, into a slot of a caller-owned list used as a ring. toJson writes every entry of
 * that list, along with app and device fields, into the reused static jsonBuffer.
 */
package com.dravovik.crashsight.proguard;

import com.dravovik.crashsight.crashreport.NativeMemoryBridge;
import com.dravovik.crashsight.crashreport.common.info.AppInfo2;
import com.dravovik.crashsight.crashreport.common.info.DeviceInfo;

import java.util.Iterator;
import java.util.List;

public final class MemStatMgr {
    /**
     * Every toJson call reuses this buffer and clears it first. It is not created here, so it must
     * be assigned before toJson runs, and each returned String is a copy of its contents at that
     * moment.
     */
    public static StringBuffer jsonBuffer;

    /**
     * Holds the latest values from refreshMemStats and setLastState; recordSample copies them into
     * list entries.
     */
    private final static MemInfo cachedInfo = new MemInfo();
    private static NativeMemoryBridge nativeInfo;

    public static void setNativeInfo(NativeMemoryBridge info)        { nativeInfo = info; }

    public static void loadTotalMemory() {
        // The native query runs only while either total is still -1, so once both are filled,
        // later calls do nothing. A failed call leaves them at -1, and the next call tries again.
        if (MemInfo.totalMem == -1 || MemInfo.totalSwap == -1) {
            try {
                long[] totalMemAndSwap = nativeInfo.getTotalMemAndSwapFromNative();
                // Shifting left by 10 multiplies by 1024, so 8 becomes 8192; rss and vss in
                // refreshMemStats are stored without this scaling.
                MemInfo.totalMem = totalMemAndSwap[0] << 10;
                MemInfo.totalSwap = totalMemAndSwap[1] << 10;
            } catch (Throwable t) {
                LogHelper.logError("getTotalMemAndSwapFromNative error");
                LogHelper.logThrowable(t);
            }
        }
    }

    public static void setStatusFlag(int flag) {
        MemInfo.statusFlag = flag;
    }

    public static void setLastState(int sta) {
        cachedInfo.state = sta;
    }

    /**
     * Updates all four size fields of the cached sample under the class lock. nativeInfo must
     * already be set, and a native failure reaches the caller.
     */
    public static synchronized void refreshMemStats() {
        long[] rssAndVss = nativeInfo.getRssVssFromNative();

        cachedInfo.rss = rssAndVss[0];
        cachedInfo.vss = rssAndVss[1];

        long[] memAvail = nativeInfo.getAvailableMemAndSwapFromNative();
        cachedInfo.availMem = memAvail[0] << 10;
        cachedInfo.availSwap = memAvail[1] << 10;
    }

    public static String toJson(List<MemInfo> memInfoList){
        jsonBuffer.delete(0,jsonBuffer.length());
        jsonBuffer.append("[");
        try {
            Iterator<MemInfo> it = memInfoList.iterator();
            boolean flag = true;
            while(it.hasNext()){
                MemInfo memInfo = it.next();
                // flag is true only for the first entry, so commas go between entries but never
                // before the first.
                if (!flag) {
                    jsonBuffer.append(",");
                }
                jsonBuffer.append("{");
                try {
                    AppInfo2 appInfo = AppInfo2.getInstance();
                    if (appInfo != null) {
                        jsonBuffer.append("\"M25\":\"").append(appInfo.m25Value).append("\",");
                        jsonBuffer.append("\"M00\":\"").append(appInfo.m00Value).append("\",");
                        jsonBuffer.append("\"M01\":\"").append(appInfo.getThreadNum()).append("\",");
                        jsonBuffer.append("\"M04\":\"").append(appInfo.getFdNum()).append("\",");
                        jsonBuffer.append("\"M05\":\"").append(appInfo.getSocketNum()).append("\",");
                        jsonBuffer.append("\"M06\":\"").append(AppInfo2.getM06Value()).append("\",");
                        jsonBuffer.append("\"M07\":\"").append(appInfo.getClassNum()).append("\",");
                        jsonBuffer.append("\"M08\":").append(appInfo.msgQueueSize).append(",");
                        // ABI names are joined with no separator, so ["a", "b"] gives "ab"; the
                        // key is left out when the list is null or empty.
                        if(appInfo.abiList != null && !appInfo.abiList.isEmpty()){
                            StringBuilder supportedAbis = new StringBuilder();
                            for(String abi: appInfo.abiList){
                                supportedAbis.append(abi);
                            }
                            jsonBuffer.append("\"M19\":\"").append(supportedAbis).append("\",");
                        }
                        jsonBuffer.append("\"M26\":\"").append(appInfo.getM26Value()).append("\",");
                        jsonBuffer.append("\"M27\":\"").append(appInfo.getM27Value()).append("\",");
                    }

                    jsonBuffer.append("\"M09\":").append(memInfo.timestamp).append(",");
                    jsonBuffer.append("\"M13\":").append(memInfo.state).append(",");
                    jsonBuffer.append("\"M14\":").append(MemInfo.totalMem).append(",");

                    jsonBuffer.append("\"M28\":").append(MemInfo.totalSwap).append(",");

                    jsonBuffer.append("\"M16\":").append(memInfo.vss).append(",");
                    jsonBuffer.append("\"M24\":").append(memInfo.rss).append(",");
                    jsonBuffer.append("\"M17\":").append(memInfo.availMem).append(",");

                    jsonBuffer.append("\"M29\":").append(memInfo.availSwap).append(",");

                    // M30 has no trailing comma; the device block adds its own leading comma only
                    // when DeviceInfo is present.
                    jsonBuffer.append("\"M30\":").append(MemInfo.statusFlag);
                    DeviceInfo deviceInfo = DeviceInfo.getInstance();
                    if(deviceInfo != null){
                        jsonBuffer.append(",");
                        jsonBuffer.append("\"M10\":\"").append(deviceInfo.getM10Value()).append("\",");
                        jsonBuffer.append("\"M11\":\"").append(deviceInfo.getM11Value()).append("\",");
                        jsonBuffer.append("\"M12\":\"").append(deviceInfo.getM12Value()).append("\"");
                    }
                    jsonBuffer.append("}");
                }catch (Exception e) {
                    TraceLogger.logError("MemStatMgr toJson error");
                    TraceLogger.logThrowable(e);
                }
                flag = false;
            }
        }catch (Exception e){
            TraceLogger.logError("memInfoList toJson error");
            TraceLogger.logThrowable(e);
        }
        jsonBuffer.append("]");
        return jsonBuffer.toString();
    }

    public static void recordSample(List<MemInfo> memInfoList, long index) {
        AppInfo2 appInfo = AppInfo2.getInstance();

        // The list works as a ring: with 10 entries, index 23 overwrites entry 3, and an empty
        // list makes the modulo throw ArithmeticException.
        MemInfo tmpStat = memInfoList.get((int)(index % memInfoList.size()));
        if (tmpStat != null) {
            if (appInfo != null) {
                appInfo.getThreadNum();

                appInfo.getFdNum();

                appInfo.getSocketNum();

                appInfo.getClassNum();

                long msgQueueSize = appInfo.msgQueueSize;
            }
            // Each sample gets its own timestamp, but its sizes and state come from cachedInfo, as
            // set by the last refreshMemStats and setLastState calls.
            tmpStat.timestamp = System.currentTimeMillis();

            tmpStat.vss = cachedInfo.vss;
            tmpStat.rss = cachedInfo.rss;
            tmpStat.availMem = cachedInfo.availMem;
            tmpStat.availSwap = cachedInfo.availSwap;

            tmpStat.state = cachedInfo.state;
        }
    }

    public static final class MemInfo {
        /**
         * These three are static, so every sample shares the same totals and status flag; -1 marks
         * a value not yet set.
         */
        static long totalMem = -1;
        static long totalSwap = -1;
        static int statusFlag = -1;
        long timestamp = -1;
        long vss = -1;
        long rss = -1;
        long availMem = -1;
        long availSwap = -1;
        int state = -1;
    }
}
