/*
 * Logs every activity lifecycle transition with the activity's class name and keeps the
 * currentActivitys collection of the shared AppActivityStateImpl in step with what is visible. An
 * activity is added when it resumes and removed when it stops. Between those two callbacks it
 * stays in the collection, including while it is only paused. The new collection size is logged
 * after each change.
 */
package activitystate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.impl.AppActivityStateImpl;

public final class ActivityStateCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Supplied through the constructor; its currentActivitys collection is the state this callback
     * edits.
     */
    public final AppActivityStateImpl activityState;

    public ActivityStateCallbacks(AppActivityStateImpl appActivityStateImpl) {
        this.activityState = appActivityStateImpl;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        WLLog.d("ActivityStateImpl", "onActivityCreated: " + activity.getClass().getName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        WLLog.d("ActivityStateImpl", "onActivityDestroyed: " + activity.getClass().getName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        WLLog.d("ActivityStateImpl", "onActivityPaused: " + activity.getClass().getName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        try {
            // Resume fires every time an activity returns to the foreground, so the contains check
            // keeps each activity in the collection at most once.
            if (!this.activityState.currentActivitys.contains(activity))
                this.activityState.currentActivitys.add(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs the size after the add; for example, a second distinct resumed activity gives "2
        // onActivityResumed: <class>".
        WLLog.d("ActivityStateImpl", this.activityState.currentActivitys.size() + " onActivityResumed: " + activity.getClass().getName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        WLLog.d("ActivityStateImpl", "onActivitySaveInstanceState: " + activity.getClass().getName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        WLLog.d("ActivityStateImpl", "onActivityStarted: " + activity.getClass().getName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        this.activityState.isInMultiWindowMode();
        try {
            // Removal happens on stop, not pause, so a paused but still visible activity (for
            // example, one partly covered) remains counted.
            this.activityState.currentActivitys.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WLLog.d("ActivityStateImpl", this.activityState.currentActivitys.size() + " onActivityStopped: " + activity.getClass().getName());
    }
}
