package com.eltetix.share.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves a shared image Uri to a file path, so its size can be checked.
 */
public class PathUtils {

    /**
     * The path of a file:// Uri, or the data column of a content:// Uri; null when the provider
     * gives none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path, so no provider query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources skips closing a null resource, so a provider that returns no cursor
        // ends in null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // A query that throws, for example a SecurityException, also gives null.
            return null;
        }
        return null;
    }
}
