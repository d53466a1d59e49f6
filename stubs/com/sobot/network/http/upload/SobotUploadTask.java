// Stand-in for the Sobot SDK network library (not served by any registry): only the members this app calls.
package com.sobot.network.http.upload;

import com.sobot.network.http.callback.StringCallback;
import com.sobot.network.http.request.RequestCall;

import okhttp3.Call;

/** One upload: started at once by start(); keeps its state and the server's answer. */
public class SobotUploadTask {

    public static final int WAITING = 0;
    public static final int UPLOADING = 1;
    public static final int FINISHED = 2;
    public static final int ERROR = 3;

    public final String tag;
    private final RequestCall call;
    public int priority;
    public String tmpTag;
    public String filePath;
    public volatile int status = WAITING;
    public volatile String response;
    public volatile Exception exception;

    SobotUploadTask(String tag, RequestCall call) {
        this.tag = tag;
        this.call = call;
    }

    public SobotUploadTask priority(int priority) {
        this.priority = priority;
        return this;
    }

    public SobotUploadTask tmpTag(String tmpTag) {
        this.tmpTag = tmpTag;
        return this;
    }

    public SobotUploadTask filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public SobotUploadTask start() {
        status = UPLOADING;
        call.execute(new StringCallback() {
            @Override
            public void onError(Call c, Exception e) {
                exception = e;
                status = ERROR;
            }

            @Override
            public void onResponse(String result) {
                response = result;
                status = FINISHED;
            }
        });
        return this;
    }
}
