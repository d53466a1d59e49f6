/*
 * Supplies one identifier string per install and reports it through a listener. The value comes
 * from the first source that works: the in-memory field, then the "uniqueId" entry in the
 * "obrevo_storage" namespace, then a value computed on a background task. That computation tries a
 * MediaDrm device property, then two Settings.System values, then a hash of Build properties, and
 * finally a random UUID. The prefix of the result records which source produced it: "MediaDrm_",
 * "utdid_", "device_" or "random_". A computed value is stored before the listener is called.
 */
package com.obrevo.storage.protocol;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.obrevo.storage.StorageProtol;
import com.obrevo.storage.WLStorageFactory;
import com.obrevo.utils.WLCGAsyncTask;
import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.listener.GetUniqueIdListener;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 获取唯一id
 */
public class UniqueIdImpl implements UniqueIdProtocol {
    private static final String TAG = "WL_Storage[UniqueId]";
    /**
     * Written on the caller's thread and on the background task, and checked first by get(); an
     * empty value means the identifier is not yet resolved.
     */
    private String uniqueId;

    private StorageProtol getStorageProtol(Context context) {
        return WLStorageFactory.getInstance().getStorageProtocol(context, "obrevo_storage");
    }

    private String getUniqueIdByDevice(Context context) {
        WLLog.d(TAG, "getUniqueIdByDevices");
        try {
            StringBuilder sbDevIdSrc = new StringBuilder();
            // The Build fields are joined without separators, and each is fixed for a given system
            // build, so the same build yields the same hash.
            for (String abi : Build.SUPPORTED_ABIS) {
                sbDevIdSrc.append(abi);
            }
            String srcId = Build.BOARD + //
                    Build.BRAND + //
                    Build.DEVICE + //
                    Build.DISPLAY + //
                    Build.HOST + //
                    Build.ID + //
                    Build.BOOTLOADER + //
                    Build.MANUFACTURER + //
                    Build.FINGERPRINT + //
                    sbDevIdSrc + //
                    Build.MODEL + //
                    Build.PRODUCT + //
                    Build.TAGS + //
                    Build.TYPE + //
                    Build.USER + //
                    Build.VERSION.SDK_INT + //
                    Build.VERSION.RELEASE;

            // MD5 gives 16 bytes, which Base64 without line breaks turns into 24 characters, so
            // the result is "device_" plus 24 characters. Any failure falls back to a random UUID
            // that differs on every call.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(srcId.getBytes());
            String encodeToString = Base64.encodeToString(bytes, Base64.NO_WRAP);
            return "device_" + encodeToString;
        } catch (Exception e) {
            e.printStackTrace();
            return "random_" + UUID.randomUUID().toString();
        }
    }

    private String getUniqueIdByMediaDrm() throws UnsupportedSchemeException {
        WLLog.d(TAG, "getUniqueIdByMediaDrm");
        String WIDEVINE_UUID = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed";
        final UUID wideVineUuid = UUID.fromString(WIDEVINE_UUID);
        // The MediaDrm constructor throws UnsupportedSchemeException when the scheme is not
        // supported. That error, and any failure reading the property, propagates to get(), which
        // then calls getUniqueIdByOthers.
        MediaDrm widevineDrm = new MediaDrm(wideVineUuid);
        byte[] widevineByteArray = null;
        String DEVICE_UNIQUE_ID = "deviceUniqueId";
        widevineByteArray = widevineDrm.getPropertyByteArray(DEVICE_UNIQUE_ID);
        String wvId = Base64.encodeToString(widevineByteArray, Base64.NO_WRAP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            widevineDrm.release();
        } else {
            widevineDrm.release();
        }
        return "MediaDrm_" + wvId;
    }

    /**
     * Uses the Build hash whenever getUniqueIdByUtdId throws.
     */
    private String getUniqueIdByOthers(Context context) {
        String uniqueId;
        try {
            uniqueId = getUniqueIdByUtdId(context);
        } catch (Exception e) {
            e.printStackTrace();
            uniqueId = getUniqueIdByDevice(context);
        }
        return uniqueId;
    }

    /**
     * Reads the two Settings.System keys in order and uses the first non-empty value. If both are
     * empty or absent it throws IllegalStateException, which getUniqueIdByOthers catches to fall
     * back.
     */
    private String getUniqueIdByUtdId(Context context) {
        WLLog.d(TAG, "getUniqueIdByUtdId");
        final String value = "mqBRboGZkQPcAkyk";
        String utdids = Settings.System.getString(context.getContentResolver(), value);

        if (TextUtils.isEmpty(utdids)) {
            final String value1 = "dxCRMxhQkdGePGnp";
            WLLog.w(TAG, "getUniqueIdByUtdId by [" + value + "] fail");
            utdids = Settings.System.getString(context.getContentResolver(), value1);
            if (TextUtils.isEmpty(utdids)) {
                WLLog.w(TAG, "getUniqueIdByUtdId by [" + value1 + "] fail");
                throw new IllegalStateException("getUniqueIdByUtdId fail will do getUniqueIdByDevices()!!!");
            }
        }
        return "utdid_" + utdids;
    }

    /**
     * The in-memory and stored values are delivered synchronously on the caller's thread. Only a
     * first-time computation runs on the LOCAL_WORK pool, and the callback is then invoked on that
     * pool thread.
     */
    @Override
    public void get(Context context, GetUniqueIdListener callback) {

        if (!TextUtils.isEmpty(uniqueId)) {
            callback.getSuccess(uniqueId);
            return;
        }

        //从存储获取
        uniqueId = getStorageProtol(context).getString("uniqueId", "");
        if (!TextUtils.isEmpty(uniqueId)) {
            callback.getSuccess(uniqueId);
            return;
        }

        WLCGAsyncTask.run(new Runnable() {
            @Override
            public void run() {
                WLLog.d(TAG, "start get uniqueId");
                try {
                    uniqueId = getUniqueIdByMediaDrm();
                } catch (Exception e) {
                    WLLog.e(TAG, "getUniqueIdByMediaDrm fail will getUniqueIdByOthers()!!!");
                    e.printStackTrace();
                    uniqueId = getUniqueIdByOthers(context);
                }
                WLLog.d(TAG, "uniqueId=" + uniqueId);
                // Saving before the callback lets later calls, including ones after a restart,
                // read the stored value instead of computing it again.
                getStorageProtol(context).save("uniqueId", uniqueId);
                callback.getSuccess(uniqueId);
            }
        }, WLCGAsyncTask.LOCAL_WORK);
    }
}
