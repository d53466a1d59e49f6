// Stand-in for the Sobot SDK network library (not served by any registry): only the members this app calls.
package com.sobot.network.http.download;

import com.sobot.network.http.request.RequestCall;

/** One download, saved in SobotDownload's task list by save(). */
public class SobotDownloadTask {

    public final String tag;
    public final RequestCall call;
    public int priority;
    public String fileName;

    SobotDownloadTask(String tag, RequestCall call) {
        this.tag = tag;
        this.call = call;
    }

    public SobotDownloadTask priority(int priority) {
        this.priority = priority;
        return this;
    }

    public SobotDownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public SobotDownloadTask save() {
        SobotDownload.save(this);
        return this;
    }
}
