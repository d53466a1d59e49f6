/*
 * Fetches a per-package certificate from the configured privacy host, decodes it, hands it to the
 * MSA SDK through reflection and passes the OAID the SDK reports to a stored listener. Control
 * runs getDeviceIdOaID, then getOaIDCert (asynchronous GET), then handleOaIDCert, decrypt,
 * initCert and initOaidSdk, whose proxy listener routes SDK callbacks to handleIdSupplierV251 or
 * handleIdSupplierV1025 and finally handleOaID. All state is static and shared across calls: the
 * in-flight guard, the attempt counter, the certificate flag, the SDK-generation flag and the
 * cached capability results. loadLibrary loads the native library separately and nothing in this
 * class calls it.
 */
package com.kr.android.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.kr.android.base.tool.code.Base64Encrypt2;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.OaIDCertInfo;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.KRequest;
import com.kr.android.core.service.KrHttpCommonCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * 通过反射调用MSA OAID SDK获取OAID
 */
public class OaIDUtils {

    private static final String TAG = "OaIDUtils";
    /**
     * Each character of the Base64-decoded certificate text is XORed with this character in
     * operaXOr.
     */
    private static final char KEY_XOR = '9';

    /**
     * The two SDK generations name their callback differently: this lower-case name takes the
     * supplier as its first argument, the capitalised one below as its second.
     */
    private static final String ONSUPPORT_METHOD_V_251 = "onSupport";
    private static final String ONSUPPORT_METHOD_V_1025 = "OnSupport";

    /**
     * Set only when the SDK's InitCert reports success, so a failed attempt leaves it false and a
     * later call retries.
     */
    private static boolean isCertInit = false;
    /**
     * Starts true and is cleared only when the capitalised OnSupport callback arrives; it gates
     * handleInitCode and the limit and permission queries.
     */
    private static boolean isV251 = true;
    private static boolean isSupported = false;
    private static boolean isLimited = false;
    private static boolean isSupportRequestOAIDPermission = false;
    /**
     * Counts getOaIDCert attempts for the life of the process and is never reset, so at most
     * MAX_REQUEST_TIME certificate requests are sent.
     */
    private static int requestTime = 0;
    private static final int MAX_REQUEST_TIME = 3;
    /**
     * True while a certificate request is in flight; the HTTP callbacks and every early return in
     * getOaIDCert clear it, so a new request can then start.
     */
    private static boolean isRequestCert = false;
    /**
     * Overwritten on each accepted getDeviceIdOaID call; the permission callback reuses it when it
     * restarts the flow.
     */
    private static OaIdListener listener;

    public interface OaIdListener {
        void onOaid(String oaid);
    }

    /**
     * Errors such as a missing native library are caught and logged, so callers never see them.
     */
    public static void loadLibrary() {
        try {
            CpLogger.i(TAG, "loadLibrary");
            //aar libmsaoaidsec.so
            System.loadLibrary("msaoaidsec");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CpLogger.e(TAG, throwable.getMessage());
        }
    }

    /**
     * 获取OAID证书
     * @param context context
     * @param oaIdListener oaIdListener
     */
    public static  void getDeviceIdOaID(Context context, OaIdListener oaIdListener) {
        // Drops the call without notifying the listener when a request is already running; the
        // listener is only stored once the guard is passed.
        if (context == null || isRequestCert) {
            return;
        }
        isRequestCert = true;
        listener = oaIdListener;
        getOaIDCert(context);
   }

    private static void getOaIDCert(Context context) {
        // Pre-increments before comparing: the first three calls see 1, 2 and 3 and proceed, the
        // fourth sees 4 and clears the guard without sending anything.
        if (++requestTime > MAX_REQUEST_TIME) {
            isRequestCert = false;
            return;
        }
        KRConfig config = KRConfig.getInstance();
        if (config == null) {
            isRequestCert = false;
            return;
        }

        String privacyHost = config.getKrPrivacyHost();
        // 如果使用备用地址，则拼接备用地址
        if (ProtocolManager.getInstance().isUsePrivacyHostStandby()) {
            privacyHost = config.getKrPrivacyHostStandby();
        }
        if (TextUtils.isEmpty(privacyHost)) {
            isRequestCert = false;
            return;
        }
        String oaidCertUrl = privacyHost + "/oaid/certConfig.json"; // OAID证书配置请求地址
        KRequest.getInstance().get(oaidCertUrl).build().execute(new KrHttpCommonCallback<OaIDCertInfo>() {
            @Override
            public void onSuccess(OaIDCertInfo oaIDCertInfo) {
                // A null body or an empty certificate list is only logged, so the listener is
                // never called for this attempt.
                if (oaIDCertInfo == null || oaIDCertInfo.oaidCerts == null || oaIDCertInfo.oaidCerts.isEmpty()) {
                    CpLogger.e(TAG, "getOaIDContent error oaIDCertInfo is null or oaIDCertInfo.oaidCerts is empty");
                } else {
                    handleOaIDCert(context, oaIDCertInfo.oaidCerts);
                }
                // Cleared only after handleOaIDCert returns, so the guard stays set for everything
                // that runs synchronously inside it.
                isRequestCert = false;
            }

            @Override
            public void onError(int errorCode, KrDefaultException e) {
                CpLogger.e(TAG, "getOaIDContent error errorCode: " + errorCode + " errorMsg: " + e.getMessage());
                isRequestCert = false;
            }
        });
    }

    /**
     * Searches the list in order for the first entry whose package name equals this app's, tracks
     * an event, then initialises the certificate and the SDK.
     */
    private static void handleOaIDCert(Context context, List<OaIDCertInfo.OaIDCert> oaIDCerts) {
        String currentPackageName = context.getPackageName();
        // The index is declared outside the loop so that after it ends i equals the size only when
        // no entry matched; a break leaves it smaller.
        int i;
        for (i = 0; i < oaIDCerts.size(); i++) {
            OaIDCertInfo.OaIDCert oaIDCert = oaIDCerts.get(i);
            if (TextUtils.equals(currentPackageName, oaIDCert.packageName)) {
                KRTracker.getInstance().track("get_oaid");
                initCert(context, decrypt(oaIDCert.cert));
                initOaidSdk(context);
                break;
            }
        }
        if (i == oaIDCerts.size()) {
            CpLogger.e(TAG, "no oaid cert corresponding to package: " + currentPackageName);
        }
    }

    /**
     * Base64-decodes the content, builds a String from the bytes with the platform default
     * charset, then XORs every character; empty input or any exception yields an empty string.
     */
    private static String decrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            //解base64并异或
            byte[] base64Code = Base64Encrypt2.decodeBase64(content);
            String decryptBase64Str = new String(base64Code);
            return operaXOr(decryptBase64Str);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
            return "";
        }
    }

    /**
     * XOR with a fixed key is its own inverse, so applying it twice restores the input; for
     * example 'A' (0x41) XOR '9' (0x39) gives 0x78, 'x'.
     */
    private static String operaXOr(String content) {
        char[] charArray = content.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            charArray[i] = (char) (charArray[i] ^ KEY_XOR);
        }
        return String.valueOf(charArray);
    }

    /**
     * 初始化OAID证书
     * @param context  context
     */
    public static  void initCert(Context context, String certContent) {
        try {
            if (!isCertInit) {
                KRLogger.getInstance().d(TAG, "certContent length: " + (certContent == null ? 0 : certContent.length()));
                Class<?> mdidSdkHelperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
                Method initCertMethod = mdidSdkHelperClass.getDeclaredMethod("InitCert", Context.class, String.class);
                isCertInit = (boolean) initCertMethod.invoke(null, context, certContent);
                if (!isCertInit) {
                    CpLogger.e(TAG, "init cert failed");
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CpLogger.e(TAG, throwable.getMessage());
        }
    }

    /**
     * 初始化OAID SDK
     * @param context  context
     */
    public static void initOaidSdk(Context context) {
        try {
            Class<?> mdidSdkHelperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Class<?> identifierListenerClass = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");

            Object identifierListener = Proxy.newProxyInstance(identifierListenerClass.getClassLoader(),
                new Class[]{identifierListenerClass},
                (proxy, method, args) -> {
                // In the capitalised variant the supplier is args[1], and clearing isV251 here
                // switches the later limit and permission queries off.
                if (TextUtils.equals(ONSUPPORT_METHOD_V_1025, method.getName())) {
                    //msa aar v1.0.25
                    isV251 = false;
                    Object idSupplier = args[1];
                    CpLogger.i(TAG, "onSupport invoked v1.0.25");
                    handleIdSupplierV1025(idSupplier);
                } else if (TextUtils.equals(ONSUPPORT_METHOD_V_251, method.getName())) {
                    //msa aar v2.5.1
                    Object idSupplier = args[0];
                    CpLogger.i(TAG, "onSupport invoked v2.5.1");
                    handleIdSupplierV251(context, idSupplier);
                } else {
                    CpLogger.e(TAG, "onSupport invoked not v1.0.25 or v2.5.1");
                }
                // Every proxied method, whatever its name, returns null.
                return null;
            });

            Method initSdkMethod = mdidSdkHelperClass.getDeclaredMethod("InitSdk", Context.class, boolean.class, identifierListenerClass);
            int code = (int) initSdkMethod.invoke(null, context, true, identifierListener);
            CpLogger.i(TAG, "InitSdk result: " + code);
            // isV251 is read after InitSdk returns, so if the capitalised callback already fired
            // during that call the result-code handling is skipped.
            if (isV251) {
                handleInitCode(code, identifierListenerClass, identifierListener);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CpLogger.e(TAG, throwable.getMessage());
        }

    }

    /**
     * Reads the SDK's InfoCode constants reflectively instead of hard-coding their values and
     * compares the InitSdk result against them.
     */
    private static void handleInitCode(int code, Class<?> identifierListenerClass, Object identifierListener) {
        try {
            Class<?> idSupplierImplClass = Class.forName("com.bun.miitmdid.pojo.IdSupplierImpl");
            Constructor<?> constructor = idSupplierImplClass.getDeclaredConstructor();
            // A default-constructed supplier is fed to the listener on each error code, so
            // failures pass through the same handleIdSupplierV251 checks as a real callback.
            Object unsupportedIdSupplier = constructor.newInstance();
            KRLogger.getInstance().d(TAG, "IdSupplierImpl created: " + unsupportedIdSupplier);

            Class<?> infoCodeClass = Class.forName("com.bun.miitmdid.core.InfoCode");
            int INIT_ERROR_CERT_ERROR = (int) infoCodeClass.getField("INIT_ERROR_CERT_ERROR").get(null);
            int INIT_ERROR_DEVICE_NOSUPPORT = (int) infoCodeClass.getField("INIT_ERROR_DEVICE_NOSUPPORT").get(null);
            int INIT_ERROR_LOAD_CONFIGFILE = (int) infoCodeClass.getField("INIT_ERROR_LOAD_CONFIGFILE").get(null);
            int INIT_ERROR_MANUFACTURER_NOSUPPORT = (int) infoCodeClass.getField("INIT_ERROR_MANUFACTURER_NOSUPPORT").get(null);
            int INIT_ERROR_SDK_CALL_ERROR = (int) infoCodeClass.getField("INIT_ERROR_SDK_CALL_ERROR").get(null);
            int INIT_INFO_RESULT_DELAY = (int) infoCodeClass.getField("INIT_INFO_RESULT_DELAY").get(null);
            int INIT_INFO_RESULT_OK = (int) infoCodeClass.getField("INIT_INFO_RESULT_OK").get(null);

            if (code == INIT_ERROR_CERT_ERROR) {
                CpLogger.e(TAG, "cert not init or check not pass");
                // Looks up onSupport on the interface with the IdSupplierImpl parameter type and
                // invokes it on our own proxy, which then routes it like an SDK callback.
                Method onSupportMethod = identifierListenerClass.getMethod("onSupport", idSupplierImplClass);
                onSupportMethod.invoke(identifierListener, unsupportedIdSupplier);
            } else if (code == INIT_ERROR_DEVICE_NOSUPPORT) {
                CpLogger.e(TAG, "device not supported");
                Method onSupportMethod = identifierListenerClass.getMethod("onSupport", idSupplierImplClass);
                onSupportMethod.invoke(identifierListener, unsupportedIdSupplier);
            } else if (code == INIT_ERROR_LOAD_CONFIGFILE) {
                CpLogger.e(TAG, "failed to load config file");
                Method onSupportMethod = identifierListenerClass.getMethod("onSupport", idSupplierImplClass);
                onSupportMethod.invoke(identifierListener, unsupportedIdSupplier);
            } else if (code == INIT_ERROR_MANUFACTURER_NOSUPPORT) {
                CpLogger.e(TAG, "manufacturer not supported");
                Method onSupportMethod = identifierListenerClass.getMethod("onSupport", idSupplierImplClass);
                onSupportMethod.invoke(identifierListener, unsupportedIdSupplier);
            } else if (code == INIT_ERROR_SDK_CALL_ERROR) {
                CpLogger.e(TAG, "sdk call error");
                Method onSupportMethod = identifierListenerClass.getMethod("onSupport", idSupplierImplClass);
                onSupportMethod.invoke(identifierListener, unsupportedIdSupplier);
            } else if (code == INIT_INFO_RESULT_DELAY) {
                // For a delayed result nothing more is done here, because the SDK later delivers
                // it through the proxy listener.
                CpLogger.i(TAG, "result delay (async)");
            } else if (code == INIT_INFO_RESULT_OK) {
                CpLogger.i(TAG, "result ok (sync)");
            } else {
                CpLogger.e(TAG, "getDeviceIds: unknown code: " + code);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CpLogger.e(TAG, throwable.getMessage());
        }
    }

    /**
     * Checks support first, then the limit and permission capability; an unlimited supplier yields
     * the OAID directly, a limited one triggers a permission request if the system allows it,
     * otherwise it only logs.
     */
    private static void handleIdSupplierV251(Context context, Object idSupplier) {
        try {
            if (idSupplier == null) {
                CpLogger.e(TAG, "handleIdSupplier: supplier is null");
                return;
            }

            // Also stores the answer in the static field, which the helper writes to as well.
            isSupported = isSupported(idSupplier);
            if (!isSupported) {
                // 不支持
                CpLogger.e(TAG, "handleIdSupplier: not support get oaid");
                return;
            }

            isLimited = isLimited(idSupplier);
            isSupportRequestOAIDPermission = isSupportRequestOAIDPermission(idSupplier);
            if (!isLimited) {
                // 不受限，直接获取OAID
                handleOaID(idSupplier);
            } else if (isSupportRequestOAIDPermission) {
                // 受限，请求OAID权限
                requestOAIDPermission(context);
            } else {
                CpLogger.e(TAG, "handleIdSupplier: limited and not SupportRequestOAIDPermission");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CpLogger.e(TAG, throwable.getMessage());
        }
    }

    /**
     * The older callback offers no limit or permission queries, so only support is checked before
     * reading the OAID.
     */
    private static void handleIdSupplierV1025(Object idSupplier) {
        try {
            if (idSupplier == null) {
                CpLogger.e(TAG, "handleIdSupplier: supplier is null");
                return;
            }

            isSupported = isSupported(idSupplier);
            if (!isSupported) {
                // 不支持
                CpLogger.e(TAG, "handleIdSupplier: not support get oaid");
                return;
            }

            handleOaID(idSupplier);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CpLogger.e(TAG, throwable.getMessage());
        }
    }

    /**
     * Passes on whatever getOAID returned, including an empty string after a reflection failure,
     * and does nothing with it when no listener was stored.
     */
    private static void handleOaID(Object idSupplier) {
        String oaid = getOAID(idSupplier);
        if (listener != null) {
            listener.onOaid(oaid);
        }
        CpLogger.i(TAG, "handleIdSupplier: OAID: " + oaid);
    }

    /**
     * 获取OAID
     *
     * @param idSupplier idSupplier
     * @return OAID
     */
    private static String getOAID(Object idSupplier) {
        // Returned unchanged when the reflective lookup or call throws.
        String oaid = "";
        try {
            Class<?> idSupplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            Method getOAIDMethod = idSupplierClass.getMethod("getOAID");
            oaid = (String) getOAIDMethod.invoke(idSupplier);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CpLogger.e(TAG, throwable.getMessage());
        }
        return oaid;
    }

    /**
     * 是否支持OAID
     *
     * @param idSupplier idSupplier
     * @return 是否支持OAID
     */
    private static boolean isSupported(Object idSupplier) {
        try {
            Class<?> idSupplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            Method isSupportedMethod = idSupplierClass.getMethod("isSupported");
            // Writes the shared field and returns it, so when the call throws the value from an
            // earlier supplier is returned instead.
            isSupported = (boolean) isSupportedMethod.invoke(idSupplier);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CpLogger.e(TAG, throwable.getMessage());
        }
        return isSupported;
    }

    /**
     * 是否受限，仅v2.5.1支持查询
     *
     * @param idSupplier idSupplier
     * @return 是否受限
     */
    private static boolean isLimited(Object idSupplier) {
        // Returns false without touching the cached field when the older SDK generation is in use.
        if (!isV251) {
            return false;
        }
        try {
            Class<?> idSupplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            Method isLimitedMethod = idSupplierClass.getMethod("isLimited");
            // As in isSupported, an exception leaves the earlier cached value to be returned.
            isLimited = (boolean) isLimitedMethod.invoke(idSupplier);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CpLogger.e(TAG, throwable.getMessage());
        }
        return isLimited;
    }

    /**
     * 系统是否支持OAID权限申请，仅v2.5.1支持查询
     *
     * @param idSupplier idSupplier
     * @return 系统是否支持OAID权限申请
     */
    private static boolean isSupportRequestOAIDPermission(Object idSupplier) {
        if (!isV251) {
            return false;
        }
        try {
            Class<?> idSupplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            Method isSupportRequestOAIDPermissionMethod = idSupplierClass.getMethod("isSupportRequestOAIDPermission");
            // On failure the earlier cached value is returned, as for the other capability
            // queries.
            isSupportRequestOAIDPermission = (boolean) isSupportRequestOAIDPermissionMethod.invoke(idSupplier);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CpLogger.e(TAG, throwable.getMessage());
        }
        return isSupportRequestOAIDPermission;
    }

    /**
     * 申请OAID权限
     *
     * @param context context
     */
    private static void requestOAIDPermission(Context context) {
        try {
            Class<?> MdidSdkHelperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Class<?> iPermissionCallbackListenerClass = Class.forName("com.bun.miitmdid.interfaces.IPermissionCallbackListener");
            Method requestMethod = MdidSdkHelperClass.getDeclaredMethod("requestOAIDPermission", Context.class, iPermissionCallbackListenerClass);

            Object callbackListenerProxy = Proxy.newProxyInstance(iPermissionCallbackListenerClass.getClassLoader(),
                    new Class[]{iPermissionCallbackListenerClass},
                    (proxy, method, args) -> {
                        if (TextUtils.equals("onGranted", method.getName())) {
                            //用户同意获取oaid权限
                            CpLogger.i(TAG,"onGranted oaid permission");
                            // 重新获取OAID证书并初始化SDK
                            getDeviceIdOaID(context, listener);
                        } else if (TextUtils.equals("onDenied", method.getName())) {
                            //用户拒绝获取oaid权限
                            CpLogger.i(TAG,"onDenied oaid permission");
                        } else if (TextUtils.equals("onAskAgain", method.getName())) {
                            //禁止提示获取oaid权限
                            CpLogger.i(TAG,"forbid AskAgain oaid permission");
                        }
                        // Every proxied method returns null, whichever branch was taken.
                        return null;
                    });
            requestMethod.invoke(null, context, callbackListenerProxy);
    
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
