// Stand-in for the ThinkingData analytics SDK (not served by any registry): only the members this app calls.
package cn.thinkingdata.android;

import org.json.JSONObject;

/** An event sent only the first time for its check id (by default the device id). */
public class TDFirstEvent {
    final String eventName;
    final JSONObject properties;
    String firstCheckId;

    public TDFirstEvent(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public void setFirstCheckId(String firstCheckId) {
        this.firstCheckId = firstCheckId;
    }
}
