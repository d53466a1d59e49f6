/*
 * Builds a Uri that other components can use to open an existing file. On Android N and later it
 * asks the FileProvider for a content Uri under an authority made from the app's package name plus
 * a fixed suffix. Earlier releases get a plain file Uri. A null context, a null file or a file
 * that does not exist gives null.
 */
package com.kr.android.base.view.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class KrFileProvider extends FileProvider {

    public static Uri genUriForFile(Context context, File file) {
        if (context == null) {
            return null;
        }

        if (file == null) {
            return null;
        }

        if (!file.exists()) {
            return null;
        }

        // Only the N-and-later branch depends on the authority, so that authority has to resolve
        // to this provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authorities = getAuthority(context);
            return getUriForFile(context, authorities, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 获取authority
     *
     * @param context
     * @return authority
     */
    public static String getAuthority(Context context) {
        // With no context the authority falls back to an empty string instead of throwing.
        if (context == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getPackageName());
        stringBuilder.append(".krprovider");
        return stringBuilder.toString();
    }
}
