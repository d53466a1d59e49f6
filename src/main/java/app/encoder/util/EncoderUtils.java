/*
 * Static helpers for the encoder classes: they build the shared log tag, pick the first platform
 * encoder that accepts a MIME type, choose a profile and level for a format, and render a
 * throwable's stack trace as text. None of them keeps state. findEncoder yields the MediaCodecInfo
 * that selectProfileLevel expects. selectProfileLevel only writes keys into the MediaFormat, so it
 * must run before the codec is configured with that format.
 */
package app.encoder.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.TextBuilder;
import app.encoder.base.ProfileLevel;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EncoderUtils {
    /**
     * "wl_camera_encoder[TAG]"
     * @param TAG tag标识
     * @return 标准打印格式Tag
     */
    public static final String buildTag(String TAG) {
        // Null or empty gives the bare prefix; "VideoEncoder" gives
        // "wl_camera_encoder[VideoEncoder]".
        return "wl_camera_encoder" + (TextUtils.isEmpty(TAG) ? "" : "[" + TAG + "]");
    }

    public static MediaCodecInfo findEncoder(String mime) {
        final int codecCount = MediaCodecList.getCodecCount();
        // Walks the codecs in MediaCodecList order and returns the first encoder whose supported
        // types match the MIME case-insensitively, so on a device listing two "video/avc" encoders
        // the earlier one wins; null means no match.
        for(int i = 0; i < codecCount; i++) {
            final MediaCodecInfo _codecInfo = MediaCodecList.getCodecInfoAt(i);
            if(!_codecInfo.isEncoder()) {
                continue;
            }

            final String[] types = _codecInfo.getSupportedTypes();
            for(int j = 0; j < types.length; j++) {
                if(types[j].equalsIgnoreCase(mime)) {
                    return _codecInfo;
                }
            }
        }
        return null;
    }

    /**
     * 匹配所有支持的CodecProfileLevels，取最小的一个轮廓和级别
     *
     * @param mediaCodecInfo 编码器信息类
     * @param mediaFormat    编码器输出格式
     * @param mimeType       编码类型
     */
    public static void selectProfileLevel(MediaCodecInfo mediaCodecInfo, MediaFormat mediaFormat, String mimeType) {
        MediaCodecInfo.CodecCapabilities capabilities = mediaCodecInfo.getCapabilitiesForType(mimeType);
        List<ProfileLevel> mCodecProfileLevelList = new ArrayList<>();
        for (int i = 0; i < capabilities.profileLevels.length; i++) {
            MediaCodecInfo.CodecProfileLevel codecProfileLevel = capabilities.profileLevels[i];
            ProfileLevel mProfileLevel = new ProfileLevel(codecProfileLevel.profile, codecProfileLevel.level);
            Log.d("wl_camera_encoder", TextBuilder.create("support CodecProfileLevel：").append(mProfileLevel.toString()).toString());
            mCodecProfileLevelList.add(mProfileLevel);
        }
        if (mCodecProfileLevelList.isEmpty()) {
            Log.d("wl_camera_encoder", "mCodecProfileLevelList is null");
            return;
        }
        // 配置所有支持的中取一个最小能满足的一个 profileLevel
        Collections.sort(mCodecProfileLevelList);
        ProfileLevel profileLevel = mCodecProfileLevelList.get(0);

        mediaFormat.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
        mediaFormat.setInteger(MediaFormat.KEY_LEVEL, profileLevel.level);

        // If the platform rejects the format with these keys, on API 29 and later they are removed
        // so the format no longer requests them; removeKey does not exist before API 29, so older
        // devices keep the rejected pair.
        if (capabilities.isFormatSupported(mediaFormat)){
            Log.d("wl_camera_encoder", TextBuilder.create("support this profileLevel:").append(profileLevel.toString()).toString());
        } else {
            Log.d("wl_camera_encoder", TextBuilder.create("not support this profileLevel:").append(profileLevel.toString()).toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mediaFormat.removeKey(MediaFormat.KEY_PROFILE);
                mediaFormat.removeKey(MediaFormat.KEY_LEVEL);
            }
        }
    }

    public static final String stackTraceOf(Throwable tr) {
        if(tr==null) return "exception is null";

        final StringWriter writer = new StringWriter();
        final PrintWriter pw = new PrintWriter(writer);
        try {
            tr.printStackTrace(pw);
            // The text is taken before the finally block closes the writers; a null throwable
            // yields a fixed message instead of an exception.
            return writer.toString();
        } finally {
            pw.close();
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
