package com.kr.android.base.tool;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps one text value per file.
 */
public class StorageUtil {
    private static final String TAG = "StorageUtil";

    /**
     * Replaces the file's content with data, creating parent folders as needed.
     */
    public static void saveData(File file, String data) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The result of mkdirs is not checked. If it fails, Files.write throws and the
                // error is only logged.
                parent.mkdirs();
            }
            // Null data writes an empty file, and any existing content is replaced.
            Files.write(file.toPath(), (data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Failures are only logged, and the caller is not told.
            Log.e(TAG, "cannot write " + file, e);
        }
    }

    /**
     * The file's content, or null when it does not exist or cannot be read.
     */
    public static String getData(File file) {
        // A null file, a directory or a missing path gives null rather than an exception.
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + file, e);
            return null;
        }
    }
}
