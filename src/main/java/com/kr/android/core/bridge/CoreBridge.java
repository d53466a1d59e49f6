/*
 * Static relay that forwards cancel-page and cancellation events to whichever ICoreBridge was set
 * last, and reads the ad number from the ITrackerBridge set last. Calls made before a setter runs,
 * or after null is set, do nothing, and getAdNumber then returns an empty string.
 */
package com.kr.android.core.bridge;

public class CoreBridge {

    private static ICoreBridge sICoreBridge;
    private static ITrackerBridge sITrackerBridge;

    private CoreBridge() {

    }

    public static void setICoreBridge(ICoreBridge iCoreBridge) {
        sICoreBridge = iCoreBridge;
    }

    public static void setITrackerBridge(ITrackerBridge iTrackerBridge) {
        sITrackerBridge = iTrackerBridge;
    }

    public static void onEnterCancelPageSuccess() {
        if (sICoreBridge == null) return;
        sICoreBridge.onEnterCancelPageSuccess();
    }

    public static void onCancellationComplete() {
        if (sICoreBridge == null) return;
        sICoreBridge.onCancellationComplete();

    }

    public static String getAdNumber() {
        if (sITrackerBridge == null) return "";
        return sITrackerBridge.onGetAdNumber();

    }

}
