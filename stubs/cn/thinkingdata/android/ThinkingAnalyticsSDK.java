// Stand-in for the ThinkingData analytics SDK (not served by any registry): only the members this app calls.
package cn.thinkingdata.android;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Builds each event as the SDK would (name, time, ids, super properties merged with the event's)
 * and writes it to the log instead of sending it to the receiver host.
 */
public class ThinkingAnalyticsSDK {

    private static final String TAG = "ThinkingAnalytics";

    /** Events the SDK can record by itself. */
    public enum AutoTrackEventType {
        APP_INSTALL, APP_START, APP_END
    }

    private static boolean sTrackLog;
    private static long sTimeOffset;

    private final TDConfig config;
    private final String deviceId = UUID.randomUUID().toString();
    private final Set<String> sentFirstChecks = new HashSet<>();
    private final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    private JSONObject superProperties = new JSONObject();
    private String distinctId;
    private String accountId;

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    public static void enableTrackLog(boolean enable) {
        sTrackLog = enable;
    }

    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        // Each call makes a new instance with its own random device id and first-event record,
        // unlike the SDK, which hands back the same instance for an app id.
        return new ThinkingAnalyticsSDK(config);
    }

    /** Event times are shifted by the difference between the given server time and the clock. */
    public static void calibrateTime(long timestamp) {
        sTimeOffset = timestamp - System.currentTimeMillis();
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        try {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            Log.w(TAG, "setSuperProperties: " + e);
        }
    }

    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrack.clear();
        autoTrack.addAll(types);
        if (autoTrack.contains(AutoTrackEventType.APP_START)) {
            track("ta_app_start", null);
        }
    }

    public synchronized void identify(String id) {
        distinctId = id;
    }

    public synchronized void login(String id) {
        accountId = id;
    }

    public synchronized void logout() {
        accountId = null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The id given to identify, else the device id. */
    public synchronized String getDistinctId() {
        return distinctId != null ? distinctId : deviceId;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            JSONObject props = new JSONObject(superProperties.toString());
            if (properties != null) {
                Iterator<String> keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    props.put(key, properties.get(key));
                }
            }
            event.put("#event_name", eventName);
            event.put("#time", System.currentTimeMillis() + sTimeOffset);
            event.put("#distinct_id", getDistinctId());
            if (accountId != null) {
                event.put("#account_id", accountId);
            }
            event.put("properties", props);
        } catch (JSONException e) {
            Log.w(TAG, "track: " + e);
            return;
        }
        if (sTrackLog) {
            Log.i(TAG, config.appId + " " + event);
        } else {
            Log.d(TAG, config.appId + " " + event);
        }
    }

    /** Tracks the event only the first time its check id is seen in this process. */
    public synchronized void track(TDFirstEvent event) {
        String checkId = event.firstCheckId != null ? event.firstCheckId : deviceId;
        if (sentFirstChecks.add(event.eventName + "/" + checkId)) {
            track(event.eventName, event.properties);
        }
    }
}
