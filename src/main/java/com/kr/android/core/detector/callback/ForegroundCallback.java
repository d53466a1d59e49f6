/*
 * Counts started activities to detect when the app enters and leaves the foreground. It also keeps
 * a static list of soft references to created activities, so that callers can fetch the most
 * recent one. The counter going from 0 to 1 in onActivityStarted fires onBecameForeground with the
 * starting activity, and going from 1 to 0 in onActivityStopped fires onBecameBackground.
 * onActivityCreated finishes some customer-service activities at once, depending on
 * closeCustomerService and QiYuSdkManager.isInit, and those are never added to the list.
 * onActivityDestroyed removes the matching entry.
 */
package com.kr.android.core.detector.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.kr.android.common.route.KRLogger;
import com.kr.android.core.feature.customerservice.QiYuSdkManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 前后台状态监听
 */
public class ForegroundCallback implements Application.ActivityLifecycleCallbacks {
	/**
	 * May be null; both transition points check it before calling.
	 */
	private final OnAppStatusListener mOnAppStatusListener;

	/**
	 * Example: A starts (1, foreground fired), B starts (2), A stops (1), B stops (0, background
	 * fired).
	 */
	private int activityStartCount = 0;
	/**
	 * Static, so shared by every instance. The last element is the most recently created activity
	 * that has not yet been destroyed.
	 */
	private final static List<SoftReference<Activity>> sCurrentActivityRefList = new ArrayList<>();
	/**
	 * Read when a leave-message activity is created; set through setCloseCustomerService.
	 */
	private static boolean closeCustomerService = false;

	public ForegroundCallback(OnAppStatusListener onAppStatusListener) {
		mOnAppStatusListener = onAppStatusListener;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

		// The class name is matched as a substring, so any activity whose name contains this text
		// is affected.
		if (activity.getClass().getName().contains("LeaveMessageActivity")) {
			if (closeCustomerService) {
				activity.finish();
				// Returning here keeps the finished activity out of the list, so it never becomes
				// the current activity.
				return;
			}
		}

		if (activity.getClass().getName().contains("ServiceMessageActivity")) {
			if (!QiYuSdkManager.isInit()) {
				activity.finish();
				return;
			}
		}

		// Held softly, so the list alone does not keep the activity from being collected.
		SoftReference<Activity> currentActivityRef = new SoftReference<>(activity);
		sCurrentActivityRefList.add(currentActivityRef);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		activityStartCount++;
		if (activityStartCount == 1) {
			if (mOnAppStatusListener != null) {
				mOnAppStatusListener.onBecameForeground(activity);
			}
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {
		activityStartCount--;
		if (activityStartCount == 0) {
			if (mOnAppStatusListener != null) {
				mOnAppStatusListener.onBecameBackground();
			}
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		Iterator<SoftReference<Activity>> activityRefIterator = sCurrentActivityRefList.iterator();
		while (activityRefIterator.hasNext()) {
			SoftReference<Activity> activityRef = activityRefIterator.next();
			// Entries whose activity is already gone are skipped and left in the list.
			if (activityRef == null || activityRef.get() == null) {
				continue;
			}

			Activity tempActivity = activityRef.get();
			// Compared by identity, so only the entry for this exact activity instance is cleared
			// and removed.
			if (tempActivity == activity) {
				activityRef.clear();
				activityRefIterator.remove();
			}
		}
	}

	public interface OnAppStatusListener {
		void onBecameForeground(Activity currentActivity);

		void onBecameBackground();

		/**
		 * Return true to be removed by ForeBackgroundDetector right after the first notification.
		 */
		boolean unregisterAfterCallback();
	}

	/**
	 * Looks only at the last entry. It returns null if the list is empty or if that entry's
	 * activity has been collected, even when earlier entries are still alive.
	 */
	public static Activity getCurrentActivity() {
		if (sCurrentActivityRefList.isEmpty()) {
			return null;
		}

		SoftReference<Activity> activitySoftReference = sCurrentActivityRefList.get(sCurrentActivityRefList.size() - 1);
		if (activitySoftReference == null) {
			return null;
		}

		return activitySoftReference.get();
	}

	/**
	 * The flag governs later leave-message activity creations; a leave-message screen that is
	 * current right now is finished here instead.
	 */
	public static void setCloseCustomerService(boolean isClose) {
		closeCustomerService = isClose;

		Activity currentActivity = getCurrentActivity();
		if (currentActivity == null) {
			return;
		}
		KRLogger.getInstance().d("currentActivity: " + currentActivity.getClass().getName());
		if (currentActivity.getClass().getName().contains("LeaveMessageActivity")) {
			currentActivity.finish();
		}
	}
}
