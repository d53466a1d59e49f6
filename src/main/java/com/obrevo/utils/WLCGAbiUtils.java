package com.obrevo.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.ZipEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class WLCGAbiUtils {

    private static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("AbiUtils");

    private static boolean is64BitInstructionSet(String instructionSet) {
        return "arm64".equals(instructionSet) || "x86_64".equals(instructionSet) ||
                "mips64".equals(instructionSet);
    }

    private static boolean isKnownInstructionSet(String instructionSet) {
        return "arm".equals(instructionSet) ||
                "mips".equals(instructionSet) ||
                "mips64".equals(instructionSet) ||
                "x86".equals(instructionSet) ||
                "x86_64".equals(instructionSet) ||
                "arm64".equals(instructionSet);
    }

    /**
     * 通过读取so的头文件的字节来判断位数
     */
    public static boolean isSo64BitAbi(File so) {
        boolean is64Bit = false;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(so, "r");
            // 指针指向要读取的文件的0x04索引的位置
            raf.seek(4);
            // 读取1个字节，2表示64位
            int label = raf.read();
            Log.d(TAG, "getSoAbi label=" + label);
            // Offset 4 is the ELF class byte: 1 means 32-bit and 2 means 64-bit. Any other value,
            // a file too short to read, or a read error all give false.
            if (label == 2) {
                is64Bit = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "isSo64BitAbi error=" + e);
        } finally {
            if (null != raf) {
                try {
                    raf.close();
                } catch (Exception e) {
                }
            }
        }
        return is64Bit;
    }

    /**
     * Example: a directory ending in "/lib/arm64" gives "arm64", a known 64-bit set, so the
     * device's 64-bit ABI list is returned. One ending in "/lib/arm" gives the 32-bit list.
     */
    public static String[] getPluginSupportedAbis(Context context) {
        final String dir = context.getApplicationInfo().nativeLibraryDir;
        // No native library dir (the host ships no native code): every ABI of the device may be
        // used.
        if (dir == null) {
            return Build.SUPPORTED_ABIS;
        }
        String instructionSet = dir.substring(dir.lastIndexOf('/') + 1);
        String[] ret;
        if (WLCGAbiUtils.isKnownInstructionSet(instructionSet)) {
            if (WLCGAbiUtils.is64BitInstructionSet(instructionSet)) {
                ret = Build.SUPPORTED_64_BIT_ABIS;
            } else {
                ret = Build.SUPPORTED_32_BIT_ABIS;
            }
        } else {
            // An unrecognized segment always ends in IllegalStateException. The JSON only gathers
            // details for its message, and the throw still happens if building the JSON fails.
            JSONObject info = new JSONObject();
            try {
                info.put("instructionSet", instructionSet);
                info.put("nativeLibraryDir", dir);
                info.put("supportABIS", WLCGGsonUtils.toJSONString(Build.SUPPORTED_ABIS));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            throw new IllegalStateException("不认识的instructionSet==" + info);
        }
        return ret;
    }

    /**
     * Returns the first entry of preferredAbis that has a directory under lib/ in the APK, so the
     * caller's order decides. Returns an empty string when nothing matches or the list is empty.
     */
    public static String getPluginPreferredAbi(String[] preferredAbis, File pluginApkFile) {
        String preferredAbi = "";

        try (WLCGSafeZipFile zipFile = new WLCGSafeZipFile(pluginApkFile)) {
            Set<String> supportedAbi = new LinkedHashSet<>();

            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/")) {
                    String[] nameSegments = name.split("/");
                    // Only files directly inside an ABI directory count. Example:
                    // "lib/arm64-v8a/libx.so" splits into three parts and adds "arm64-v8a", while
                    // "lib/arm64-v8a/sub/libx.so" has four parts and is skipped.
                    if (nameSegments.length == 3) {
                        supportedAbi.add(nameSegments[1]);
                    }
                }
            }

            for (String s : preferredAbis) {
                if (supportedAbi.contains(s)) {
                    preferredAbi = s;
                    break;
                }
            }

        } catch (IOException e) {
            // Rethrows as IllegalArgumentException and records whether the file exists, plus its
            // size and permissions, to help tell a missing file from an unreadable one.
            boolean exists = pluginApkFile.exists();
            String message = "读取apk[" + pluginApkFile + "]失败,exists:" + exists;
            if (exists) {
                message += ",length:" + pluginApkFile.length() +
                        ",canRead:" + pluginApkFile.canRead() +
                        ",canWrite:" + pluginApkFile.canWrite() +
                        ",canExecute:" + pluginApkFile.canExecute();
            }
            throw new IllegalArgumentException(message, e);
        }

        return preferredAbi;
    }

}
