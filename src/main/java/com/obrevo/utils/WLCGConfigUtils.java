/*
 * Static helpers for operator handling, formatting and main-thread scheduling: mapping between
 * line ids and operator type codes, SIM operator lookup, time and number formatting, and JSON and
 * query-string building. Other helpers cover request ids, device checks and posting work to the
 * main thread. The single main-looper Handler mHandler links post, postDelay, runOnMainThread and
 * removeRunnable, so removeRunnable only cancels work queued through that handler. The chip check
 * reads device properties through WLCGCommonUtils.getProperty with its cache in use.
 */
package com.obrevo.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obrevo.utils.log.WLLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据运营商分配对应的Lineid 根据Lineid返回对应的运营商的type
 */
public class WLCGConfigUtils {

    private static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("WLCGConfigUtils");

    /**
     * Bound to the main looper, so every runnable posted through it runs on the main thread,
     * whichever thread posts it.
     */
    private final static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Acts only on API 28 and higher: when the test-framework class cannot be loaded, the VM
     * policy is replaced with one that detects non-SDK API use; when it loads, the policy is left
     * alone.
     */
    public static void detectNonSdkApiUsageOnAndroidP() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        try {
            Class.forName("android.support.test.espresso.Espresso");
        } catch (Exception e) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectNonSdkApiUsage();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * seconds = 95 tran time -> 00:01:35
     *
     * @param seconds 秒
     */
    public static String formatTimeSeconds(long seconds) {
        String result;
        // The long is narrowed to int first, and hours are not capped at two digits: 3725 gives 1
        // h with 125 s left, then 2 min and 5 s, so "01:02:05", while 360000 gives "100:00:00".
        int totalSeconds = (int) seconds;
        int hours = totalSeconds / 3600;
        int remainder = totalSeconds % 3600;
        int minutes = remainder / 60;
        remainder %= 60;
        result = hours < 10 ? "0" + hours : "" + hours;
        result = result + ":";
        result = minutes < 10 ? result + "0" + minutes : result + minutes;
        result = result + ":";
        result = remainder < 10 ? result + "0" + remainder : result + remainder;
        return result;
    }

    /**
     * Builds a JSON object from the given fields
     *
     * @param optimalNode Whether it is the best node
     */
    public static JSONObject genJOSNObj(String uuid, String apiType, String speedType, String time, String msg, Boolean optimalNode) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("uuid", uuid);
            obj.put("api_type", apiType);
            obj.put("speedType", speedType);
            // Concatenating "" turns a null time or msg into the string "null", so these keys are
            // always present. A null uuid, apiType or speedType leaves its key out, since
            // JSONObject.put with a null value removes the mapping.
            obj.put("time", time + "");
            obj.put("msg", msg + "");
            // optimalNode is written only when given, so callers pass null to omit the key.
            if (optimalNode != null)
                obj.put("optimalNode", optimalNode.booleanValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Same parsing as WLCGCommonUtils.getDataToMap, but null, empty or separator-only input yields
     * an empty map instead of null. Example: "a=1&b&c=2=3" gives a→1, b→null, c→null.
     */
    public static Map<String, String> getDataToMap(String data) {
        HashMap<String, String> parkMap = new HashMap<>();
        if (TextUtils.isEmpty(data))
            return parkMap;
        String[] parken = data.split("&");
        if (parken.length == 0) {
            return parkMap;
        }
        for (String park : parken) {
            String[] p = park.split("=");
            if (p.length == 2) parkMap.put(p[0], p[1]);
            else {
                parkMap.put(p[0], null);
            }
        }
        return parkMap;
    }

    // 移动/联通id->对应运营商类型
    public static String getTypeForLineId(String lineID) {
        // lineID must not be null, as a switch on a null String throws NullPointerException; any
        // unlisted id, including "0", maps to "BGP".
        switch (lineID) {
            case "2":
                return "DX";
            case "3":
                return "LT";
            case "1":
                return "YD";
            default:
                return "BGP";
        }
    }

    // 根据运营商返回对应的运营商lineID
    public static String getLineIdForType(String type) {
        // Inverse of getTypeForLineId for the three listed codes; type must be non-null, and any
        // other type, including "BGP", maps to "0", which getTypeForLineId turns back into "BGP".
        switch (type) {
            case "DX":
                return "2";
            case "LT":
                return "3";
            case "YD":
                return "1";
            default:
                return "0";
        }
    }

    public static String getMd5Addr(String content) {
        // Keeps the first 16 characters of the digest and returns "" when the digest is empty.
        String md5 = WLCGSignUtils.md5FromContent(content);
        if (WLCGStringUtils.isNotEmpty(md5)) {
            return md5.substring(0, 16);
        } else {
            return "";
        }

    }

    public static String getOperator(Context mContext) {
        String networkOperator = null;
        try {
            // Any failure from here on, such as a missing telephony service, is caught and ends in
            // "UNKNOW".
            TelephonyManager iPhoneManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            networkOperator = iPhoneManager.getSimOperator();

            WLLog.d(TAG, "getOperator: " + networkOperator);

            if (!TextUtils.isEmpty(networkOperator)) {
                // Matches the SIM operator code against fixed prefix groups, each mapped to one
                // operator label; an unmatched code becomes "" and then "UNKNOW" below.
                if (networkOperator.startsWith("46000")
                        || networkOperator.startsWith("46002")
                        || networkOperator.startsWith("46004")
                        || networkOperator.startsWith("46007")
                        || networkOperator.startsWith("46008")) {
                    networkOperator = "中国移动";
                } else if (networkOperator.startsWith("46001")
                        || networkOperator.startsWith("46006")
                        || networkOperator.startsWith("46009")) {
                    networkOperator = "中国联通";
                } else if (networkOperator.startsWith("46003")
                        || networkOperator.startsWith("46005")
                        || networkOperator.startsWith("46011")) {
                    networkOperator = "中国电信";
                } else if (networkOperator.startsWith("46015")) {
                    networkOperator = "中国广电";
                } else {
                    networkOperator = "";
                }
            } else {
                networkOperator = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            WLLog.e(TAG, "getOperator：" + e);
            networkOperator = "";
        }


        if (TextUtils.isEmpty(networkOperator))
            networkOperator = "UNKNOW";
        return networkOperator;

    }

    /**
     * 生成UUID，32位数
     */
    public static String getRequestId() {
        // Hashes a fresh random UUID string, so each call gives a new id in the digest format of
        // WLCGSignUtils.
        String uuId = UUID.randomUUID().toString();
        return WLCGSignUtils.md5EncodeContent(uuId);
    }

    /**
     * 保留小数位数
     */
    public static double keepDecimalPlaces(double in, int decimalPlaces) {
        // NaN and infinities return 0. new BigDecimal(double) takes the exact binary value, so
        // 2.675 to 2 places gives 2.67, because the stored double lies slightly below 2.675 and
        // HALF_UP rounds that exact value.
        if (Double.isNaN(in) || Double.isInfinite(in))
            return 0.0f;
        else
            return (new BigDecimal(in)).setScale(decimalPlaces, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 华为芯片特殊逻辑
     */
    public static boolean isHUAWEI() {
        // Both properties come through the getProperty cache; a missing property reads as "" and
        // makes the check false.
        String manufacturer = WLCGCommonUtils.getProperty("ro.product.manufacturer", true).toLowerCase();
        String boardPlatform = WLCGCommonUtils.getProperty("ro.board.platform", true).toLowerCase();
        // True only when both properties are non-empty, the manufacturer contains the vendor
        // substring, and the platform contains one of the four listed chip names.
        return !(!WLCGStringUtils.isNotEmpty(manufacturer) || !WLCGStringUtils.isNotEmpty(boardPlatform) || !manufacturer.contains("huawei"))
                && (boardPlatform.contains("kirin") || boardPlatform.contains("hi3660") || boardPlatform.contains("hi3650") || boardPlatform.contains("hi6250"));
    }

    /* 判断是否为主线程 */
    public static boolean isMainThread() {
        // Compares loopers, so a background thread that has its own looper still returns false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static boolean isDebugSdk() {
        return false;
    }

    /**
     * 根据 runnable 名称移除Handler
     *
     * @param runnable
     */
    public static void removeRunnable(Runnable runnable) {
        // Removes only pending posts of this exact Runnable instance queued on mHandler, i.e.
        // through post, postDelay, or runOnMainThread called off the main thread.
        mHandler.removeCallbacks(runnable);
    }


    /**
     * 随机获取
     *
     * @param url
     */
    public static List<String> randomUrl(String... url) {
        // Arrays.asList is backed by the varargs array, so when the caller passes an array,
        // shuffle also reorders that array; the returned list is fixed-size and add or remove
        // throws.
        if (url.length == 1) {
            return Arrays.asList(url);
        }
        List<String> strings = Arrays.asList(url);
        Collections.shuffle(strings);
        return strings;
    }

    public static void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public static void postDelay(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }

    /**
     * 根据系统是否是主线程、判断如何抛出Runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns; from any other
        // thread it is queued and runs later.
        if (isMainThread())
            runnable.run();
        else
            mHandler.post(runnable);
    }

    // 1 and 16 map to 1, every other value maps to 2
    public static int correctAudioChannel(int audioChannel) {
        if (audioChannel == 1 || audioChannel == 16) {
            return 1;
        } else {
            return 2;
        }
    }

}
