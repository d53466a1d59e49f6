/*
 * Detects whether image bytes are JPEG, PNG or GIF. BitmapFactory reads only the image bounds, so
 * no pixels are decoded, and the MIME type it reports is mapped to an enum value. Any other type,
 * an unreadable header or an exception gives UNKNOWN. Private helpers compare leading bytes
 * against fixed sequences.
 */
package com.kr.android.core.utils;

import android.graphics.BitmapFactory;

public class ImageFormatChecker {

    public enum ImageFormat {
        JPG, PNG, GIF, UNKNOWN
    }

    public static ImageFormat checkImageFormat(byte[] imageBytes) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // A null array throws at imageBytes.length. The exception is caught, so the method
            // returns UNKNOWN.
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, opts);
            if (opts.outMimeType != null) {
                if (opts.outMimeType.equals("image/jpeg")) {
                    return ImageFormat.JPG;
                } else if (opts.outMimeType.equals("image/png")) {
                    return ImageFormat.PNG;
                } else if (opts.outMimeType.equals("image/gif")) {
                    return ImageFormat.GIF;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ImageFormat.UNKNOWN;
    }

    private static boolean isJpg(byte[] imageBytes) {
        // Masking with 0xFF compares the bytes as unsigned values, because Java bytes are signed.
        // Arrays shorter than 2 bytes return false.
        return imageBytes.length >= 2 && (imageBytes[0] & 0xFF) == 0xFF && (imageBytes[1] & 0xFF) == 0xD8;
    }

    private static boolean isPng(byte[] imageBytes) {
        // The length check runs before any index is read, so short arrays return false instead of
        // throwing. The (byte) cast is needed because 0x89 is above the signed byte range.
        return imageBytes.length >= 8 && imageBytes[0] == (byte) 0x89 && imageBytes[1] == 0x50 &&
                imageBytes[2] == 0x4E && imageBytes[3] == 0x47 && imageBytes[4] == 0x0D &&
                imageBytes[5] == 0x0A && imageBytes[6] == 0x1A && imageBytes[7] == 0x0A;
    }

    private static boolean isGif(byte[] imageBytes) {
        // Requires at least 6 bytes. Position 4 may hold either of two values.
        return imageBytes.length >= 6 && imageBytes[0] == 0x47 && imageBytes[1] == 0x49 &&
                imageBytes[2] == 0x46 && imageBytes[3] == 0x38 &&
                (imageBytes[4] == 0x37 || imageBytes[4] == 0x39) && imageBytes[5] == 0x61;
    }
}
