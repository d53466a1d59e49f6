// Stand-in for the Sobot SDK network library (not served by any registry): only the members this app calls.
package com.sobot.network.http.download;

import com.sobot.network.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/** Creates download tasks and keeps the saved ones by tag. */
public class SobotDownload {

    private static final Map<String, SobotDownloadTask> TASKS = new LinkedHashMap<>();

    private SobotDownload() {
    }

    public static SobotDownloadTask request(String tag, RequestCall call) {
        return new SobotDownloadTask(tag, call);
    }

    static synchronized void save(SobotDownloadTask task) {
        TASKS.put(task.tag, task);
    }
}
