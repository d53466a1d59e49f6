package com.eldanex.bridge.entity;

import android.text.TextUtils;

/**
 * A report the plugin hands to the host to send later through WorkManager: where, with which
 * sign, what, and after how long.
 */
public class WorkerEntity {
    public String workerTag;
    public String url;
    public String signParam;
    public String reportMessage;
    /** Delay before the first try, ms; 0 or less sends as soon as allowed. */
    public long workerDelayTime;
    public String extraInfo;

    /**
     * True when the report can be sent: tag, url, sign and message are all present.
     */
    public boolean check() {
        // TextUtils.isEmpty treats null and "" alike; delay and extraInfo are not required, so a
        // zero delay still passes.
        return !TextUtils.isEmpty(workerTag) && !TextUtils.isEmpty(url)
                && !TextUtils.isEmpty(signParam) && !TextUtils.isEmpty(reportMessage);
    }

    /**
     * Short form for logs, without the message body.
     */
    public String getLogInfo() {
        return "worker[" + workerTag + "] url=" + url + " delay=" + workerDelayTime;
    }

    @Override
    public String toString() {
        // Only the message length is printed, never its body; a null message counts as length 0.
        return "WorkerEntity{workerTag='" + workerTag + "', url='" + url + "', signParam='" + signParam
                + "', reportMessageLength=" + (reportMessage == null ? 0 : reportMessage.length())
                + ", workerDelayTime=" + workerDelayTime + ", extraInfo='" + extraInfo + "'}";
    }
}
