/*
 * Logs the server's answer to a plugin info report under the reporter's log tag: the result text
 * at debug level on success, or the code and message at error level on failure.
 */
package plugin.update;

import com.obrevo.http.ResponseSuccessFulCallback;
import com.obrevo.utils.log.WLLog;

import okhttp3.Call;

/**
 * Logs the answer to a plugin info report.
 */
public final class PostCallback extends ResponseSuccessFulCallback {
    public final PluginInfoReporter reporter;

    public PostCallback(PluginInfoReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onCallbackSuccess(Call call, String result) {
        WLLog.d(reporter.logTag, "report plugin info success: " + result);
    }

    @Override
    public void onFail(int code, String msg) {
        WLLog.e(reporter.logTag, "report plugin info fail: " + code + " " + msg);
    }
}
