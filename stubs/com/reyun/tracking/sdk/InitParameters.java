// Stand-in for the ReYun (TrackingIO) attribution SDK (not served by any registry): only the members this app calls.
package com.reyun.tracking.sdk;

import java.util.Map;

/** Settings for Tracking.initWithKeyAndChannelId. */
public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
    public Map<String, Object> installParams;
    public Map<String, Object> startupParams;
}
