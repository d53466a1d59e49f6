package com.kr.android.base.tool;

import android.content.Context;
import android.util.Log;

import com.kr.android.base.tool.global.AppGlobals;

import java.lang.reflect.Field;

/**
 * Looks SDK resources up by name (Resources.getIdentifier in the app's package), so SDK code
 * does not depend on a generated R class. A missing resource gives id 0.
 */
public class ResourcesUtils {
    private static final String TAG = "ResourcesUtils";

    /**
     * Each getter logs and returns 0 when the resource is absent; 0 is never a valid resource id.
     */
    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getIdId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getMipmapId(Context context, String name) {
        return getId(context, name, "mipmap");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    public static int getDimenId(Context context, String name) {
        return getId(context, name, "dimen");
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    /**
     * The string named name, or "" when there is none.
     */
    public static String getString(Context context, String name) {
        return getString(context, getStringId(context, name));
    }

    public static String getString(Context context, int id) {
        // Resources.getString(0) would throw, so a missing id gives "" instead.
        if (id == 0) {
            return "";
        }
        // A null context falls back to the Application.
        return appContext(context).getResources().getString(id);
    }

    /**
     * The colour named name, or 0 (transparent) when there is none.
     */
    public static int getColor(Context context, String name) {
        Context ctx = appContext(context);
        int id = getColorId(ctx, name);
        // This getColor overload needs API 23. A missing colour gives 0 rather than throwing.
        return id == 0 ? 0 : ctx.getResources().getColor(id, ctx.getTheme());
    }

    /**
     * The attribute array {@code R.styleable.<name>}, read from the R class of pkg or else of the
     * app's package.
     */
    public static int[] getStyleableIntArray(String pkg, Context context, String name) {
        // A missing field, or a field that is not an int[], gives an empty array.
        Object value = readStyleable(pkg, appContext(context).getPackageName(), name);
        return value instanceof int[] ? (int[]) value : new int[0];
    }

    /**
     * The attribute index {@code R.styleable.<styleName>_<attrName>}, or -1 when there is none.
     */
    public static int getStyleableFieldId(String pkg, String styleName, String attrName) {
        // With no context parameter, the Application's package is the fallback, or pkg itself when
        // there is no Application.
        Context app = appContext(null);
        Object value = readStyleable(pkg, app == null ? pkg : app.getPackageName(), styleName + "_" + attrName);
        return value instanceof Integer ? (Integer) value : -1;
    }

    private static int getId(Context context, String name, String type) {
        Context ctx = appContext(context);
        // getIdentifier looks only in the app's own package.
        int id = ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
        if (id == 0) {
            Log.w(TAG, "no " + type + " resource named " + name);
        }
        return id;
    }

    private static Object readStyleable(String pkg, String appPkg, String fieldName) {
        // pkg's R class is tried first, then the app's, and the first that has the field wins. The
        // fields are read by reflection, so R classes renamed or stripped at build time make every
        // lookup fail.
        for (String owner : new String[]{pkg, appPkg}) {
            try {
                // Any failure here, such as a missing class, a missing field or denied access,
                // moves on to the next candidate.
                Field field = Class.forName(owner + ".R$styleable").getField(fieldName);
                return field.get(null);
            } catch (Exception ignored) {
                // Try the next R class.
            }
        }
        Log.w(TAG, "no styleable named " + fieldName);
        return null;
    }

    private static Context appContext(Context context) {
        return context != null ? context : AppGlobals.getApplication();
    }
}
