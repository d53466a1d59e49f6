/*
 * Maps the numeric codec values 18 and 21 to H.264 and H.265, each paired with its Android
 * MediaFormat MIME type.
 */
package com.obrevo.solid.entity._enum;

import android.media.MediaFormat;

public enum CodecTypeEnum {
    H264(18, "h264编码解码"),
    H265(21, "h265编码解码"),
    ;

    public final int value;
    public final String desc;
    public final String mimeType;

    CodecTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
        // Only 21 selects HEVC; every other value, including 18, gets AVC.
        if (value == 21) {
            mimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
        } else {
            mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        }
    }

    /**
     * Scans values() in order; an unknown number such as 0 falls back to H264 instead of returning
     * null.
     */
    public static CodecTypeEnum create(int value) {
        for (CodecTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return H264;
    }
}
