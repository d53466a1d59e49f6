/*
 * Returns the platform MediaFormat MIME type strings for H.264 (AVC) and H.265 (HEVC) video.
 */
package com.obrevo.utils;

import android.media.MediaFormat;

public class WLCGMediacodecUtils {

    /**
     * 获取AVC mime
     */
    public static String getAvcMimeType() {
        return MediaFormat.MIMETYPE_VIDEO_AVC;
    }

    /**
     * 获取HEVC mime
     */
    public static String getHevcMimeType() {
        return MediaFormat.MIMETYPE_VIDEO_HEVC;
    }

}
