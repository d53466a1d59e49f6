/*
 * Decides whether an encoded video buffer holds a key frame. For H.265 it scans for 00 00 01 start
 * codes and checks whether the NAL unit type that follows is in the IRAP range. Every other codec
 * type uses a fixed-offset H.264 check on the first five bytes.
 */
package com.obrevo.utils;

import com.obrevo.solid.entity._enum.CodecTypeEnum;

public class WLCGCheckIFrame {

    public static boolean isIFrame(CodecTypeEnum codecType, byte[] videoData) {
        if (codecType == CodecTypeEnum.H265) {
            return isIFrameH265(videoData);
        } else {
            return isIFrame(videoData);
        }
    }

    public static boolean isIFrameH265(byte[] videoData) {
        // Starting at -1 sets all 32 bits, and four shifts are needed to clear them. The mask test
        // therefore passes only after 00 00 01 has been shifted in, leaving the current byte, the
        // first NAL header byte, in the low eight bits. Expects a non-null array.
        int startCode = -1;
        for (int i = 0; i < videoData.length - 1; i++) {
            startCode = (startCode << 8) + videoData[i];
            if ((startCode & 0xffffff00) != 0x100) {
                continue;
            }
            byte startCode1 = videoData[i + 1];
            // NAL类型16~23为IRAP帧
            int h265StartCode = (startCode & 0x7e) >> 1;
            if (h265StartCode >= 16 && h265StartCode <= 23) {
                return true;
            }
        }
        return false;
    }

    public static boolean isIFrame(byte[] videoData) {
        boolean isIFrame = false;
        if (videoData == null || videoData.length < 5) {
            return false;
        }
        // 以起始码加SPS(0x67)开头的数据视为关键帧
        if (videoData[0] == 0x00 && videoData[1] == 0x00 && videoData[2] == 0x00 && videoData[3] == 0x01 && videoData[4] == 0x67) {
            isIFrame = true;
        } else if ((videoData[4] & 0x1f) == 0x05) {
            isIFrame = true;
        }
        return isIFrame;
    }
}
