// Stand-in for the MSA OAID SDK (com.bun.miitmdid; not served by any registry): only the members this app calls.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the OAID from the vendor's MSA service. No such service runs here, so the device is
 * reported as unsupported with an empty OAID.
 */
public class MdidSdkHelper {

    /** Result code for a device without an MSA service. */
    private static final int DEVICE_NOT_SUPPORTED = -1;

    private MdidSdkHelper() {
    }

    /** Loads the app's OAID certificate: accepted when one is given (nothing verifies it here). */
    public static boolean InitCert(Context context, String cert) {
        return cert != null && !cert.isEmpty();
    }

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return DEVICE_NOT_SUPPORTED;
    }
}
