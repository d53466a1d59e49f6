// Stand-in for the Sobot SDK network library (not served by any registry): only the members this app calls.
package com.sobot.network.http.upload;

import com.sobot.network.http.request.RequestCall;

/** Creates upload tasks. */
public class SobotUpload {

    private SobotUpload() {
    }

    public static SobotUploadTask request(String tag, RequestCall call) {
        return new SobotUploadTask(tag, call);
    }
}
