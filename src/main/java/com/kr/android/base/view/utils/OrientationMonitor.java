/*
 * Tracks the physical device rotation through the orientation sensor and sorts it into four fixed
 * orientation codes. Listeners hear about a change only when the code actually changes. start
 * replaces any sensor listener already running, and stop disables it. The current code is kept in
 * a static field that other UI code reads directly. The listener list is guarded by the class
 * lock, while the current and last codes are written from the sensor callback.
 */
package com.kr.android.base.view.utils;

import android.app.Activity;
import android.view.OrientationEventListener;

import com.kr.android.common.route.KRLogger;

import java.util.ArrayList;
import java.util.List;

public class OrientationMonitor {

    private OrientationMonitor() {
    }

    public static void start(Activity activity) {
        // Stopping first keeps at most one sensor listener enabled, even when start is called
        // again for a new activity.
        stop();
        sOrientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The callback reports a negative value, the framework's unknown orientation, when
                // the device lies flat; those readings keep the last known code.
                if (orientation < 0) {
                    return;
                }

                // Degrees are bucketed in 90-degree sectors centred on each rotation: 90 maps to
                // reverse landscape and 270 to landscape. Both 0 to 45 and 316 to 359 count as
                // portrait.
                if (orientation <= 45) {
                    sCurOrientation = ORIENTATION_PORTRAIT;
                } else if (orientation <= 135) {
                    sCurOrientation = ORIENTATION_LANDSCAPE_REVERSE;
                } else if (orientation <= 225) {
                    sCurOrientation = ORIENTATION_PORTRAIT_REVERSE;
                } else if (orientation <= 315) {
                    sCurOrientation = ORIENTATION_LANDSCAPE;
                } else {
                    sCurOrientation = ORIENTATION_PORTRAIT;
                }

                if (sCurOrientation == sLastOrientation) {
                    return;
                }

                notifyChanged(sLastOrientation, sCurOrientation);
                sLastOrientation = sCurOrientation;
            }
        };

        try {
            // If the sensor cannot report orientation, the listener stays disabled and the current
            // code stays at its last value.
            if (sOrientationListener.canDetectOrientation()) {
                sOrientationListener.enable();
            }
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    public static int getCurOrientation() {
        return sCurOrientation;
    }

    /**
     * Registering the same listener twice has no effect; null is ignored.
     */
    public static synchronized void register(OrientationListener listener) {
        if (listener == null) {
            return;
        }

        final List<OrientationListener> orientationListeners = sOrientationListeners;
        if (orientationListeners.contains(listener)) {
            return;
        }

        orientationListeners.add(listener);
    }

    public static synchronized void unregister(OrientationListener listener) {
        sOrientationListeners.remove(listener);
    }

    /**
     * Listeners run on the thread that delivers the sensor events, while the class lock is held,
     * so register and unregister calls wait until notification ends.
     */
    private static synchronized void notifyChanged(int oldOrientation, int newOrientation) {
        final List<OrientationListener> orientationListeners = sOrientationListeners;
        if (orientationListeners.isEmpty()) {
            return;
        }

        for (OrientationListener listener : orientationListeners) {
            listener.onChanged(oldOrientation, newOrientation);
        }
    }

    public static void stop() {
        if (sOrientationListener == null) {
            return;
        }

        try {
            sOrientationListener.disable();
            sOrientationListener = null;
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    public static final int ORIENTATION_PORTRAIT = 101;
    public static final int ORIENTATION_PORTRAIT_REVERSE = 102;

    public static final int ORIENTATION_LANDSCAPE = 103;
    public static final int ORIENTATION_LANDSCAPE_REVERSE = 104;

    /**
     * Both codes start as landscape until the sensor reports something else.
     */
    private static int sCurOrientation = ORIENTATION_LANDSCAPE;
    private static int sLastOrientation = ORIENTATION_LANDSCAPE;
    private static final List<OrientationListener> sOrientationListeners = new ArrayList<>();
    private static OrientationEventListener sOrientationListener;

    public interface OrientationListener {
        void onChanged(int oldOrientation, int newOrientation);
    }
}
