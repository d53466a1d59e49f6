/*
 * Logs the server's answer to an update action report under the protocol's log tag: the result
 * text at debug level on success, or the code and message at error level on failure.
 */
package plugin.update;

import com.obrevo.http.ResponseSuccessFulCallback;
import com.obrevo.utils.log.WLLog;

import okhttp3.Call;

/**
 * Logs the answer to an update action report.
 */
public final class ReportPostCallback extends ResponseSuccessFulCallback {
    /**
     * Only its logTag is read here; its url is not used by this callback.
     */
    public final UpdateActionProtocol protocol;

    public ReportPostCallback(UpdateActionProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public void onCallbackSuccess(Call call, String result) {
        WLLog.d(protocol.logTag, "report update action success: " + result);
    }

    @Override
    public void onFail(int code, String msg) {
        WLLog.e(protocol.logTag, "report update action fail: " + code + " " + msg);
    }
}
