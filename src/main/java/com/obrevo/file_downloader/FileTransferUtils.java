package com.obrevo.file_downloader;

import android.content.Context;

/**
 * Holds the application context the file transfers (plugin downloads) work with.
 */
public final class FileTransferUtils {
    private static Context sContext;

    private FileTransferUtils() {
    }

    public static void init(Context context) {
        if (context != null) {
            // Keeps the application context so no Activity is held, falling back to context
            // itself.
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * Null until init is called with a non-null context.
     */
    public static Context getContext() {
        return sContext;
    }
}
