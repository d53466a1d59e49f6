/*
 * Implements IDataTracker by sending analytics events to the ThinkingEngine singleton and keeping
 * unsent events in an EventFileWorker file cache. init merges configuration across calls and
 * re-initializes the engine, while initialize creates the cache worker; each is needed before its
 * features do anything. Tracking, login, logout, caching, super properties and cache flushing are
 * posted to the EventHandlerThread instead of running on the caller's thread. Every track call
 * also queues a cache flush, which sends cached events through the engine and the bridge once the
 * engine reports itself initialized.
 */
package com.kr.android.common.data;

import android.content.Context;

import com.kr.android.common.data.tracker.ThinkingEngine;
import com.kr.android.common.data.work.EventFileWorker;
import com.kr.android.common.data.work.EventHandlerThread;
import com.kr.android.common.route.bridge.KRTrackerBridge;
import com.kr.android.common.route.service.IDataTracker;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataTracker implements IDataTracker {
    /**
     * Stays null until init receives a non-null config. Until then, queued engine calls are
     * skipped and getSsDid returns "".
     */
    private ThinkingEngine mThinkingEngine;
    /**
     * Accumulated configuration: keys from later init calls overwrite earlier values with the same
     * key.
     */
    private JSONObject configJson;

    private KRTrackerBridge mDataTrackerBridge;

    /**
     * Stays null until initialize. Before that, cacheEvent drops its event and flushes return
     * early.
     */
    private EventFileWorker mEventFileWorker = null;
    private final EventHandlerThread mEventHandlerThread = new EventHandlerThread();

    @Override
    public void init(Context context, JSONObject jsonObject, KRTrackerBridge krTrackerBridge) {
        // A null config leaves the engine, the config and the bridge unchanged.
        if (jsonObject != null) {
            // The first call keeps a reference to the caller's object, so later merges write into
            // that same object.
            if (configJson == null) {
                configJson = jsonObject;
            } else {
                // 合并新的配置项
                Iterator<String> iter = jsonObject.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    try {
                        configJson.put(key, jsonObject.opt(key));
                    } catch (JSONException ignore) {
                    }
                }
            }

            // Reached on every non-null init, so the engine is re-initialized with the merged
            // config each time. For example, {"KR_TE_APPID":"a"} followed by {"KR_TE_HOST":"h"}
            // passes both values on the second call. Missing keys fall back to "", false and 0.
            if (configJson != null) {
                mThinkingEngine = ThinkingEngine.getInstance().init(context,
                        configJson.optString("KR_DEVICE_ID"),
                        configJson.optString("KR_TE_APPID"),
                        configJson.optString("KR_TE_HOST"),
                        configJson.optBoolean("KR_TE_DEBUG", false),
                        configJson.optLong("timeFromServer", 0),
                        krTrackerBridge.getPublicParams());
            }

            this.mDataTrackerBridge = krTrackerBridge;
        }
    }

    @Override
    public String getSsDid() {
        // Returns an empty id until init has created the engine.
        return mThinkingEngine == null ? "" : mThinkingEngine.getSsDid();
    }

    @Override
    public void track(String eventName, JSONObject hs) {
        mEventHandlerThread.post(() -> {
            // Queues a cache flush alongside every tracked event, so cached events are retried
            // whenever new tracking happens.
            reportOld(hs);
            if (mThinkingEngine != null) {
                mThinkingEngine.track(eventName, hs);
            }
        });
    }

    @Override
    public void login(String accountId) {
        mEventHandlerThread.post(() -> {
            if (mThinkingEngine != null) {
                mThinkingEngine.login(accountId);
            }
        });
    }

    @Override
    public void logout() {
        mEventHandlerThread.post(() -> {
            if (mThinkingEngine != null) {
                mThinkingEngine.logout();
            }
        });
    }

    @Override
    public void cacheEvent(JSONObject eventObject) {
        mEventHandlerThread.post(() -> {
            if (mEventFileWorker != null) {
                mEventFileWorker.appendEvent(eventObject);
            }
        });
    }

    @Override
    public void tryReportCache() {
        reportCacheEvent();
    }

    @Override
    public void setSuperProperties(JSONObject superProperties) {
        mEventHandlerThread.post(() -> {
            if (mThinkingEngine != null) {
                mThinkingEngine.setSuperProperties(superProperties);
            }
        });
    }

    @Override
    public void initialize(Context context) {
        mEventFileWorker = new EventFileWorker(context);
    }

    public void reportOld(JSONObject obj) {
        reportCacheEvent();
    }

    private void reportCacheEvent() {
        mEventHandlerThread.post(() -> {
            // Each early return leaves the cache untouched: no worker, nothing cached, no engine,
            // or engine not yet initialized.
            if (mEventFileWorker == null) {
                return;
            }

            if (!mEventFileWorker.hasCacheEvent()) {
                return;
            }

            if (mThinkingEngine == null) {
                return;
            }

            if (!mThinkingEngine.isInited()) {
                return;
            }

            List<JSONObject> events = mEventFileWorker.getAllEvent(true);
            if (events.isEmpty()) {
                return;
            }

            for (JSONObject event : events) {
                if (mDataTrackerBridge != null) {
                    // Sensitive data is injected before the event is sent to either destination.
                    mDataTrackerBridge.injectSensitiveData(event);
                }
                String eventName = event.optString("event_name");
                mThinkingEngine.track(eventName, event);
                // Each cached event goes to both the engine and the KR server under its stored
                // "event_name" ("" when that key is missing).
                mDataTrackerBridge.reportToKrServer(eventName, event);
            }
        });
    }
}
