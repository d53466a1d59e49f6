package com.norvovex.zennorio.utils;

/**
 * Compares the app's version with a version from the remote config.
 */
public class VersionUtil {
    /**
     * The app version, the same one the main screen, the about page and the start-game request
     * report.
     */
    public static final String AppVersion = "2.8.2";

    /**
     * True when the app is older than version (dotted numbers, e.g. "2.9.0"); false when it is the
     * same or newer.
     */
    public static boolean checkVersion(String version) {
        // version must not be null. For example, "2.9.0" gives true, while "2.8.2" and "2.8" give
        // false.
        return compare(AppVersion, version) < 0;
    }

    /**
     * Compares dotted versions part by part as numbers; a missing or non-numeric part counts as 0.
     */
    private static int compare(String a, String b) {
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        // Runs to the longer length, so "2.8" and "2.8.0" compare equal.
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int diff = Integer.compare(part(as, i), part(bs, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            // trim accepts " 9", but a part such as "9-beta" fails to parse and counts as 0, so
            // "2.9-beta" ranks below "2.8".
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
