/*
 * Loads the bundled kr_sdk_config.json asset once into a JSONObject and serves single fields from
 * it as strings. getInstance creates the single instance under a class lock from the application
 * context, and the constructor does the load. Lookups then return null whenever loading failed or
 * the field is absent.
 */
package com.norvovex.zennorio.dataSource;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class KrSdkDataSource {
    private static final String TAG = "KrSdkDataSource";
    private static KrSdkDataSource instance;
    private JSONObject configJson;
    private Context context;

    /**
     * The application context is kept instead of the passed one, and contexts from later callers
     * are ignored.
     */
    public static synchronized KrSdkDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new KrSdkDataSource(context.getApplicationContext());
        }
        return instance;
    }

    private KrSdkDataSource(Context context) {
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("kr_sdk_config.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder jsonBuilder = new StringBuilder();

            String line;
            // Lines are joined without newlines, which keeps JSON text valid because newlines
            // between tokens are only whitespace.
            while ((line = reader.readLine()) != null) {
                jsonBuilder.append(line);
            }

            configJson = new JSONObject(jsonBuilder.toString());
            Log.d(TAG, "配置文件加载成功");
        } catch (IOException e) {
            // On either failure configJson keeps its previous value, which is null on the first
            // load.
            Log.e(TAG, "无法读取 kr_sdk_config.json", e);
        } catch (Exception e) {
            Log.e(TAG, "解析 JSON 失败", e);
        }
    }

    @Nullable
    public String getConfigValue(String field) {
        if (configJson == null || !configJson.has(field)) return null;
        try {
            return configJson.getString(field);
        } catch (Exception e) {
            Log.e(TAG, "获取字段失败: " + field, e);
            return null;
        }
    }
}
