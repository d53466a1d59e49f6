/*
 * Static helpers for logged null checks, query-string parsing, reflective access to hidden
 * platform APIs, password input-type tests, Base64 bitmap decoding and JSON conversion. Version
 * lookup is layered: getSystemVersion() calls getSystemVersion(false), which reads through
 * mSysInfoCache and falls back to getMITVVersion. getMITVVersion queries a content provider and in
 * turn falls back to mDisplayVersion. Results persist across calls in static caches (romVersion,
 * systemProperties, mSysInfoCache and the mSystemVersion sentinel), whose entries are only added
 * or overwritten, never removed.
 */
package com.obrevo.utils;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;

import com.obrevo.utils.log.WLLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WLCGCommonUtils {

    // properties cache
    private static HashMap<String, String> systemProperties = new HashMap<String, String>();

    /**
     * Holds the version read from the provider; while it is empty, getMITVVersion queries the
     * provider again on every call.
     */
    private static String romVersion = "";
    /**
     * Fallback returned by getMITVVersion when the provider yields an empty version; nothing in
     * this class assigns it, so it stays "" unless other code sets it.
     */
    public static String mDisplayVersion = "";

    /**
     * The sentinel "unknowver" means getSystemVersion() has not resolved a value yet; any other
     * value, including "none", is returned as is from then on.
     */
    private static String mSystemVersion = "unknowver";


    /**
     * Returns true and logs an error built from prefix when object is null, so callers can bail
     * out in one line; a non-null object returns false without logging.
     */
    public static boolean checkObjectIsNull(Object object, String prefix) {
        if (object == null) {
            WLLog.e(WLCGTAGUtils.INSTANCE.buildLogTAG("checkObjectIsNull"), prefix + " is null");
            return true;
        }
        return false;
    }

    /**
     * Splits on & and then =: "a=1" maps a to 1, while "b" or "c=2=3" (not exactly two parts) map
     * their first part to null. Null comes back only when splitting yields no parts, e.g. "&&",
     * because trailing empty strings are dropped; "" yields one part and so {"": null}. A later
     * duplicate key overwrites an earlier one.
     */
    public static Map<String, String> getDataToMap(String data) {
        String[] parken = data.split("&");
        if (parken.length == 0) {
            return null;
        }
        HashMap<String, String> parkMap = new HashMap<String, String>();
        for (String park : parken) {
            String[] p = park.split("=");
            if (p.length == 2) parkMap.put(p[0], p[1]);
            else {
                parkMap.put(p[0], null);
            }
        }
        return parkMap;
    }

    /**
     * get display version
     */
    public static String getDisplayVersion() {
        return mDisplayVersion;
    }

    /**
     * get provider
     */
    public static ContentProviderClient getContentProviderClient(ContentResolver resolver, Uri uri) {
        ContentProviderClient pc = null;
        try {
            Method acquireStableProviderMethod = ContentResolver.class.getMethod("acquireUnstableContentProviderClient", Uri.class);
            pc = (ContentProviderClient) acquireStableProviderMethod.invoke(resolver, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pc;
    }

    /**
     * Returns the cached romVersion if set; otherwise reads the version column of the provider's
     * first row. An empty result falls back to getDisplayVersion(), and "" is returned when no
     * client was obtained or an outer exception occurs.
     */
    public static String getMITVVersion() {
        // a quick return if the current version called ever before
        if (!TextUtils.isEmpty(romVersion)) {
            WLLog.i("Utils", "get current version(romVersion): " + romVersion);
            return romVersion;
        }
        try {
            Uri uri = Uri.parse("content://com.xiaomi.mitv.upgrade.contentprovider/upgrade_status");
            ContentResolver resolver = WLCGResUtils.INSTANCE.getApplicationByReflect().getContentResolver();
            ContentProviderClient contentProviderClient = getContentProviderClient(resolver, uri);
            if (contentProviderClient != null) {
                // get version
                Cursor cursor = null;
                String version = "";
                try {
                    cursor = contentProviderClient.query(uri, null, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        version = cursor.getString(cursor.getColumnIndex("version"));
                        // Only a value read from the cursor is cached, so a fallback from
                        // getDisplayVersion() never lands in romVersion.
                        romVersion = version;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Released in finally so the client is freed even when the query or column
                    // read throws.
                    contentProviderClient.release();
                }
                if (version.isEmpty()) {
                    version = getDisplayVersion();
                }
                WLLog.i("Utils", "get current version: " + version);
                return version;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * writeCache actually governs reading: when true, a cached value is reused; when false, the
     * property is read fresh every time. Either way a fresh read is stored in the cache.
     */
    public static String getProperty(String key, boolean writeCache) {
        String value = "";
        try {
            // read system properties from memory first
            if (!writeCache || !systemProperties.containsKey(key)) {
                // android.os.SystemProperties is hidden, so it is reached by reflection; get(key,
                // "") returns "" for an unset key, and any reflective failure also yields ""
                // without touching the cache.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", new Class[]{String.class, String.class});
                value = (String) get.invoke(c, new Object[]{key, ""});
                // write system properties in memory
                systemProperties.put(key, value);
            } else {
                value = systemProperties.get(key);
            }
        } catch (Exception e) {
            value = "";
        }
        return value;
    }

    /**
     * get string form Exception
     *
     * @param throwable
     * @return
     */
    public static String getStackFromException(Throwable throwable) {
        // A null throwable yields a fixed message instead of an exception, so the result is never
        // null.
        if (throwable == null) {
            return "exception is null";
        }
        StringWriter sw = new StringWriter();
        // try-with-resources closes the PrintWriter before finally hands the StringWriter to
        // closeIo.
        try (PrintWriter pw = new PrintWriter(sw)) {
            throwable.printStackTrace(pw);
            return sw.toString();
        } catch (Exception e) {
            return "getStackFromException has exception";
        } finally {
            WLCGFileUtils.closeIo(sw);
        }
    }

    /**
     * Caches getSystemVersion(boolean) results under the keys "trim" and "notrim"; only non-empty
     * versions are stored.
     */
    private static ConcurrentHashMap<String, Object> mSysInfoCache = new ConcurrentHashMap<String, Object>();

    /**
     * Resolves the untrimmed version once and keeps it in mSystemVersion; a result of "none" also
     * sticks, since only the sentinel triggers another lookup.
     */
    public static String getSystemVersion() {
        if (TextUtils.equals("unknowver", mSystemVersion)) {
            mSystemVersion = getSystemVersion(false);
        }
        return mSystemVersion;
    }

    /**
     * version selects the trimmed form, and each form is cached separately. An empty
     * getMITVVersion result returns "none" without caching, so a later call tries again.
     */
    public static String getSystemVersion(boolean version) {
        String displayVersion;
        if (version) {
            displayVersion = (String) mSysInfoCache.get("trim");
        } else {
            displayVersion = (String) mSysInfoCache.get("notrim");
        }

        if (!TextUtils.isEmpty(displayVersion)) {
            return displayVersion;
        }

        int startIndex;
        int endIndex;
        displayVersion = getMITVVersion();
        if (TextUtils.isEmpty(displayVersion)) {
            return "none";
        }

        if (!version) {
            mSysInfoCache.put("notrim", displayVersion);
            return displayVersion;
        }

        // Trimming example: for this prefix followed by " 1.5.0 (stable)", startIndex is 7 and "("
        // sits at 14, so endIndex is 13 and substring(7, 13).trim() gives "1.5.0".
        String miTVOSPrefix = "MiTV OS";
        // skip the "MiTV OS" prefix
        if (displayVersion.startsWith(miTVOSPrefix)) {
            startIndex = miTVOSPrefix.length();
        } else {
            startIndex = 0;
        }

        // stop before the character preceding "("
        endIndex = displayVersion.indexOf("(") - 1;
        // The substring is taken only when the prefix was found and a "(" follows it; otherwise
        // the whole string is kept, and that untrimmed text is still cached under "trim".
        if (startIndex > 0 && startIndex < displayVersion.length() && (endIndex > 0 && endIndex < displayVersion.length() && endIndex > startIndex)) {
            displayVersion = displayVersion.substring(startIndex, endIndex).trim();
        }
        mSysInfoCache.put("trim", displayVersion);
        return displayVersion;
    }


    /**
     * judge is any password input type
     *
     * @param inputType
     * @return
     */
    public static boolean isAnyPasswordInputType(int inputType) {
        return isPasswordInputType(inputType) || isVisiblePasswordInputType(inputType);
    }

    /**
     * judge is password input type
     *
     * @param inputType
     * @return
     */
    public static boolean isPasswordInputType(int inputType) {
        // Keeping only the class and variation bits ignores flag bits, so TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_NO_SUGGESTIONS still counts; number, text
        // and web password variations match.
        final int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD) || variation == (InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
    }

    /**
     * judge is visible password input type
     *
     * @param inputType
     * @return
     */
    private static boolean isVisiblePasswordInputType(int inputType) {
        // Same masking as isPasswordInputType, but only the visible-password text variation
        // matches.
        final int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNetUrl(String url) {
        if (url != null) {
            String str = url.toLowerCase();
            return str.startsWith("http") || str.startsWith("rtsp") || str.startsWith("mms");
        }
        return false;
    }

    /**
     * base64转bitmap
     */
    public static Bitmap stringToBitmap(String input) {
        Bitmap bitmap ;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // turns into null; decodeByteArray itself returns null for bytes that are not an
            // image.
            byte[] bytes = Base64.decode(input, android.util.Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Requests a mutable bitmap so callers can draw on or modify the result.
            options.inMutable = true;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap=null;
        }
        return  bitmap;
    }

    /**
     * 使用第三方库 Gson 的方式
     */
    public static String toJSONString(Object object) {
        // Null input gives "" without calling Gson; if WLCGGsonUtils throws, the result is the
        // class's simple name plus " toJSONString fail" instead of an exception.
        String pmsResult = "";
        if (object == null)
            return pmsResult;
        try {
            pmsResult = WLCGGsonUtils.toJSONString(object);
        } catch (Exception e) {
            e.printStackTrace();
            pmsResult = object.getClass().getSimpleName().concat(" toJSONString fail");
        }
        return pmsResult;
    }
}
