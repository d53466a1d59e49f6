/*
 * Tracking hooks handed to INetService.init for reporting events and resetting server-error
 * tracking.
 */
package com.kr.android.common.route.bridge;

import org.json.JSONObject;

public interface KRCommonBridge {

    void trackEvent(JSONObject args);

    void trackEvent(String category, String name, String extValue);

    void resetTrackServerError();
}
