package com.kr.android.channel.kuro.multichannel;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * Reads the distribution channel written into the installed APK: the channel is the APK's
 * zip comment (e.g. "KR_123"). Null when the APK has none or cannot be read.
 */
public class ChannelReaderUtil {

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
            return null;
        }
        // The comment sits at the end of the zip file, so it can be read without opening any entry
        // of the APK.
        try (ZipFile apk = new ZipFile(apkPath)) {
            String comment = apk.getComment();
            return TextUtils.isEmpty(comment) ? null : comment.trim();
        } catch (Exception e) {
            // An unreadable or malformed APK counts as having no channel.
            return null;
        }
    }
}
