/*
 * Writes the given display cutout mode into the window layout params, exactly as passed.
 */
package com.norvovex.zennorio.network;

import android.view.WindowManager;

public final class NetworkManager$$ExternalSyntheticApiModelOutline0 {
    public static void m(WindowManager.LayoutParams layoutParams, int modeShortEdges) {
        layoutParams.layoutInDisplayCutoutMode = modeShortEdges;
    }
}
