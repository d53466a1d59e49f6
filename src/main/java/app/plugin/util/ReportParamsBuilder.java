/*
 * Assembles the flat map of short-keyed fields attached to plugin reports. The fields cover user
 * and app device ids from the store service and a device id cached in PluginUtils.deviceInfoCache.
 * They also include host app details, the active network type and Build fields. The caller's type,
 * message and error code are added last, together with a severity chosen from PluginErrorCodes.
 */
package app.plugin.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obrevo.storage.WLStorageFactory;
import com.obrevo.storage.entity.HostAppInfo;
import com.obrevo.utils.WLCGDeviceUtil;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.network.NetworkFactory;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.eldanex.gamesdk.ZennoRioService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import app.marker.WLCGStoreProtocol;
import pluginerror.PluginErrorCodes;
import plugin.update.StoreInfoProvider;

public abstract class ReportParamsBuilder {
    /**
     * Builds a map of report fields keyed by short names. userId and did fall back to "" when no
     * WLCGStoreProtocol service is registered. Fails with a null pointer if the stored host app
     * info is null.
     */
    public static HashMap buildReportParams(Context context, String type, String msg, int errorCode) {
        String userId;
        String appDeviceId;

        String deviceId;
        WLCGStoreProtocol userIdFetchProtocol = WLCGProtocolService.getService(WLCGStoreProtocol.class);
        if (userIdFetchProtocol != null) {
            // The WLCGStoreProtocol service is cast to StoreInfoProvider, so any registered
            // WLCGStoreProtocol must implement it or a ClassCastException is thrown.
            StoreInfoProvider storeInfoProvider = (StoreInfoProvider) userIdFetchProtocol;
            userId = storeInfoProvider.getStoreValue(context, "userId");
            appDeviceId = storeInfoProvider.getStoreValue(context, "app_device_id");
        } else {
            userId = "";
            appDeviceId = "";
        }

        HostAppInfo hostAppInfo = WLStorageFactory.getInstance().getStorageHostAppInfo(context);
        HashMap keys = new HashMap();
        keys.put("ts", String.valueOf(System.currentTimeMillis()));
        // The device id is resolved once per process: first from the cache, then the store's
        // "device_id", then a UUID built from device info, then a random UUID. Later calls reuse
        // the cached value.
        if (TextUtils.isEmpty(PluginUtils.deviceInfoCache)) {

            WLCGStoreProtocol deviceIdStore = WLCGProtocolService.getService(WLCGStoreProtocol.class);
            if (deviceIdStore != null) {
                deviceId = ((StoreInfoProvider) deviceIdStore).getStoreValue(context, "device_id");

                PluginUtils.deviceInfoCache = deviceId;
            }

            if (TextUtils.isEmpty(PluginUtils.deviceInfoCache)) {
                try {
                    // UUID.fromString throws if the generated device info is not in UUID form; the
                    // catch then uses a random UUID.
                    deviceId = UUID.fromString(WLCGDeviceUtil.INSTANCE.generateDeviceInfo()).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    deviceId = UUID.randomUUID().toString();
                }

                PluginUtils.deviceInfoCache = deviceId;
                // A generated id is written back under "device_id", so the store returns it on
                // later lookups.
                if (deviceIdStore != null) {
                    ((StoreInfoProvider) deviceIdStore).getStorage(context).save("device_id", deviceId);
                }
            }
        }

        // From here on, deviceId is reused as a temporary for each value put into the map.
        deviceId = PluginUtils.deviceInfoCache;
        keys.put("d", deviceId);
        keys.put("o", hostAppInfo.getProviderName());
        // Records the reportValue of the current network type, not its name.
        deviceId = String.valueOf(NetworkFactory.getInstance().getActivityNetworkType().reportValue);
        keys.put("nc", deviceId);
        deviceId = String.valueOf(hostAppInfo.getVersionCode());
        keys.put("c", deviceId);
        String versionName = hostAppInfo.getVersionName();
        keys.put("apkv", versionName);

        deviceId = context.getPackageName();
        keys.put("apkn", deviceId);

        deviceId = Build.BRAND;
        keys.put("b", deviceId);

        deviceId = Build.MODEL;
        keys.put("m", deviceId);

        deviceId = Build.VERSION.RELEASE;
        keys.put("av", deviceId);

        deviceId = Build.HARDWARE;
        keys.put("hw", deviceId);
        keys.put("os", "ANDROID");

        // The SDK version reported under "v" is a fixed string, not read from the host app.
        String containerSDKVersionName = "5.6.8-client-20250429";
        ZennoRioService.getInstance().getClass();
        WLLog.v(ZennoRioService.logTag, "containerSDKVersionName:" + containerSDKVersionName);
        keys.put("v", containerSDKVersionName);
        keys.put("t", type);
        keys.put("u", userId);
        keys.put("did", appDeviceId);
        StringBuilder errorCodeBuilder = new StringBuilder();
        // Appending the int gives its decimal text; for example, errorCode 1003 is stored as
        // "1003".
        errorCodeBuilder.append(errorCode);
        String errorCodeText = errorCodeBuilder.toString();
        keys.put("e", errorCodeText);
        // ERROR is checked first, so a code listed in both arrays is reported as ERROR; a code in
        // neither gets INFO.
        if (Arrays.asList(PluginErrorCodes.ERROR_CODES).contains(errorCode)) {
            keys.put("mt", "ERROR");
        } else if (Arrays.asList(PluginErrorCodes.WARN_CODES).contains(errorCode)) {
            keys.put("mt", "WARN");
        } else {
            keys.put("mt", "INFO");
        }

        keys.put("ms", msg);

        return keys;
    }
}
