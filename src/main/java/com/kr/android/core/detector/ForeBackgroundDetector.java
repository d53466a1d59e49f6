/*
 * Tracks whether the app is in the foreground and passes each foreground or background change on
 * to registered listeners. init hooks one ForegroundCallback into the Application. That callback
 * drives an inner listener, which updates mIsForeground and then walks the shared listener list.
 * Right after a listener is notified, it is dropped if its unregisterAfterCallback returns true.
 * isForeground reads false until init has run and the first activity has started.
 */
package com.kr.android.core.detector;

import android.app.Activity;
import android.app.Application;

import com.kr.android.core.detector.callback.ForegroundCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForeBackgroundDetector {
	/**
	 * Listeners are notified in the order they were registered. A listener registered twice is
	 * kept only once.
	 */
	private final List<ForegroundCallback.OnAppStatusListener> mForegroundCallbackList = new ArrayList<>();
	/**
	 * Stays false until the first activity start that happens after init.
	 */
	private boolean mIsForeground = false;

	private ForeBackgroundDetector() {
	}

	public static ForeBackgroundDetector getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * 静态内部类单例模式
	 */
	private static class SingletonHolder {
		private static final ForeBackgroundDetector INSTANCE = new ForeBackgroundDetector();
	}

	/**
	 * Each call registers a further ForegroundCallback with its own start counter, so calling this
	 * more than once delivers each change more than once.
	 */
	public void init(Application application) {
		application.registerActivityLifecycleCallbacks(new ForegroundCallback(new ForegroundCallback.OnAppStatusListener() {
			@Override
			public void onBecameForeground(Activity currentActivity) {
				// The flag is set before listeners run, so a listener that calls isForeground
				// already sees the new state.
				mIsForeground = true;

				if (!mForegroundCallbackList.isEmpty()) {
					final Iterator<ForegroundCallback.OnAppStatusListener> iterator = mForegroundCallbackList.iterator();
					while (iterator.hasNext()) {
						final ForegroundCallback.OnAppStatusListener listener = iterator.next();
						listener.onBecameForeground(currentActivity);
						if (listener.unregisterAfterCallback()) {
							// Removing through the iterator, rather than through the list, lets a
							// one-shot listener drop out mid-loop without a
							// ConcurrentModificationException.
							iterator.remove();
						}
					}
				}
			}

			@Override
			public void onBecameBackground() {
				mIsForeground = false;

				if (!mForegroundCallbackList.isEmpty()) {
					final Iterator<ForegroundCallback.OnAppStatusListener> iterator = mForegroundCallbackList.iterator();
					while (iterator.hasNext()) {
						final ForegroundCallback.OnAppStatusListener listener = iterator.next();
						listener.onBecameBackground();
						if (listener.unregisterAfterCallback()) {
							iterator.remove();
						}
					}
				}
			}

			@Override
			public boolean unregisterAfterCallback() {
				// The inner listener is never removed by the callback that owns it.
				return false;
			}
		}));
	}

	public void registerCallback(ForegroundCallback.OnAppStatusListener callback) {
		// contains compares with equals, so re-registering an equal listener does nothing.
		if (mForegroundCallbackList.contains(callback)) {
			return;
		}

		mForegroundCallbackList.add(callback);
	}

	public void unregisterCallback(ForegroundCallback.OnAppStatusListener callback) {
		mForegroundCallbackList.remove(callback);
	}

	public boolean isForeground() {
		return mIsForeground;
	}
}
