/*
 * Implements AppActivityStateProtocol by registering an ActivityStateCallbacks, built around this
 * object, with the Application. Multi-window queries are answered from the last entry of
 * currentActivitys. This class only reads and clears that public list; entries are added from
 * outside the class. register must succeed before unRegister does anything, and isRegister keeps
 * both from acting twice.
 */
package com.obrevo.utils.prototol.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.AppActivityStateProtocol;

import java.util.ArrayList;
import java.util.List;

import activitystate.ActivityStateCallbacks;

/**
 * 活动实现
 */
public class AppActivityStateImpl implements AppActivityStateProtocol {
    private static final String TAG = "ActivityStateImpl";

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    private boolean isRegister = false;
    public List<Activity> currentActivitys = new ArrayList<>();
    /**
     * Caches the last answer read from an activity. It is returned when no fresh query can be
     * made: before API 24, with an empty list, or after an exception. It starts as false.
     */
    private boolean isInMulityWindow = false;

    @Override
    public boolean isInMultiWindowMode() {
        // Activity.isInMultiWindowMode exists from API 24 (Build.VERSION_CODES.N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && currentActivitys != null && !currentActivitys.isEmpty()) {
            try {
                // The most recently added activity is the one queried.
                Activity activity = currentActivitys.get(currentActivitys.size() - 1);
                boolean isInMultiWindowMode = activity.isInMultiWindowMode();
                isInMulityWindow = isInMultiWindowMode;
                return isInMultiWindowMode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isInMulityWindow;
    }

    @Override
    public void register(Context application) {
        if (application == null) {
            WLLog.d(TAG, "register: application is nul");
            return;
        }


        if (this.isRegister) {
            WLLog.d(TAG, "already registered!!!");
            return;
        }

        // Only an Application can register activity lifecycle callbacks. Any other Context, such
        // as an Activity, is rejected here rather than converted.
        if (!(application instanceof Application)) {
            WLLog.d(TAG, "context(" + application + ") not application");
            return;
        }

        ActivityStateCallbacks mActivityStateCallbacks = new ActivityStateCallbacks(this);
        mActivityLifecycleCallbacks = mActivityStateCallbacks;
        ((Application) application).registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        WLLog.d(TAG, "registered--->");
        this.isRegister = true;

    }

    @Override
    public void unRegister(Context application) {
        if (application == null) {
            WLLog.d(TAG, "register: application is nul");
            return;
        }


        // A second unRegister without a new register returns here after logging.
        if (this.isRegister) {
            this.isRegister = false;
        } else {
            WLLog.d(TAG, "unRegister:not registered!!!");
            return;
        }

        if (!(application instanceof Application)) {
            return;
        }

        // The activity list is cleared only together with the callbacks, so the references it held
        // are released once nothing will add to it.
        if (mActivityLifecycleCallbacks != null) {
            ((Application) application).unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            mActivityLifecycleCallbacks = null;
            currentActivitys.clear();
        }
    }
}
