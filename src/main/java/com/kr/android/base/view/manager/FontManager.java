/*
 * Holds one app-wide typeface loaded from a file or an asset, along with the path and type it came
 * from, and reports them as JSON.
 */
package com.kr.android.base.view.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.KRLogger;

public class FontManager {

    private static Typeface sTypeface;
    private static int sFontPathType;
    private static String sFontPath;

    private FontManager() {

    }

    // type 0 loads the font from a file path, type 1 from the app assets
    public static void setFontPath(int type, String path) {
        // An empty path clears the path and typeface at once but leaves the previous type in
        // place.
        if (TextUtils.isEmpty(path)) {
            sFontPath = "";
            sTypeface = null;
            return;
        }
        // Loading runs on a worker thread, so getTypeface returns the old value or null until it
        // completes. On failure the path and type are already updated while the typeface keeps its
        // prior value.
        ThreadManager.getInstance().runOnWorkThread(() -> {
            try {
                sFontPathType = type;
                sFontPath = path;
                if (type == 0) {
                    sTypeface = Typeface.createFromFile(path);
                } else if (type == 1) {
                    Context appContext = AppGlobals.getApplication();
                    sTypeface = Typeface.createFromAsset(appContext.getAssets(), path);
                }
            } catch (Exception e) {
                KRLogger.getInstance().e(e);
            }
        });
    }

    public static Typeface getTypeface() {
        return sTypeface;
    }

    public static int getFontPathType() {
        return sFontPathType;
    }

    public static String getFontPath() {
        return sFontPath;
    }

    /**
     * For example, type 1 with path fonts/a.ttf gives keys fontPathType 1 and fontPath
     * fonts/a.ttf.
     */
    public static String getFontInfoJsonString() {
        JSONObject json = new JSONObject();
        json.put("fontPathType", sFontPathType);
        json.put("fontPath", sFontPath);
        return json.toString();
    }
}
