/*
 * Passed to IDataTracker.init to supply public params, report events and inject sensitive data.
 */
package com.kr.android.common.route.bridge;

import org.json.JSONObject;

public interface KRTrackerBridge {

    JSONObject getPublicParams();

    void reportToKrServer(String eventName, JSONObject param);

    void injectSensitiveData(JSONObject param);
}
