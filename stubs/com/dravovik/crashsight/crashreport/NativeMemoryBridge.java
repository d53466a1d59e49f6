// Stand-in for the CrashSight crash-report SDK (not served by any registry): only the members this app calls.
package com.dravovik.crashsight.crashreport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Memory figures the SDK's native part reads, taken here from /proc in kB: totals and available
 * memory from /proc/meminfo, the process's RSS and VSS from /proc/self/status. Missing fields read
 * as 0. System properties are not readable without the native part, so they come back empty.
 */
public class NativeMemoryBridge {

    public long[] getTotalMemAndSwapFromNative() {
        return readKb("/proc/meminfo", "MemTotal:", "SwapTotal:");
    }

    public long[] getAvailableMemAndSwapFromNative() {
        return readKb("/proc/meminfo", "MemAvailable:", "SwapFree:");
    }

    public long[] getRssVssFromNative() {
        return readKb("/proc/self/status", "VmRSS:", "VmSize:");
    }

    public String getSystemPropertyFromNative(String key) {
        return "";
    }

    private static long[] readKb(String file, String firstKey, String secondKey) {
        long[] values = new long[2];
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(firstKey)) {
                    values[0] = parseKb(line.substring(firstKey.length()));
                } else if (line.startsWith(secondKey)) {
                    values[1] = parseKb(line.substring(secondKey.length()));
                }
            }
        } catch (IOException | NumberFormatException ignored) {
            // unreadable: the values stay 0
        }
        return values;
    }

    private static long parseKb(String rest) {
        return Long.parseLong(rest.trim().split("\\s+")[0]);
    }
}
