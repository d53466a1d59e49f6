package com.kr.android.common.io.sp;

import android.content.SharedPreferences;

/**
 * Saves preference edits without blocking the caller.
 */
public final class SharedPreferencesCompat {

    private SharedPreferencesCompat() {
    }

    /**
     * Commits the edits in memory at once and writes them to disk in the background.
     */
    public static void apply(SharedPreferences.Editor editor) {
        // Write errors are never reported; use commit when the caller must know the outcome.
        editor.apply();
    }
}
