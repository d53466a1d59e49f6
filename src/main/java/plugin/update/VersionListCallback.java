/*
 * Handles the response to the task-list GET issued for a VersionListRequest. On success the body
 * is AES-decrypted with the request's tenantKey, parsed into PluginVersionBean objects and passed
 * to the request's callback; any exception during that passes null instead. On failure the
 * request's retryPolicy decides between another attempt and giving up, and giving up reports the
 * update action with upload state 2 before passing null. The callback is cast to
 * UpdateRequestCallback throughout, so it must be one.
 */
package plugin.update;

import android.util.Base64;
import android.util.Log;

import com.obrevo.http.ResponseSuccessFulCallback;
import com.obrevo.solid.entity._enum.EncryptModeEnum;
import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGConfigUtils;
import com.obrevo.utils.WLCGGsonUtils;
import com.obrevo.utils.WLCGSignUtils;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.network.NetworkFactory;
import com.eldanex.gamesdk.entity.PluginDownloadResult;
import com.eldanex.gamesdk.entity.PluginVersionBean;

import java.util.List;

import app.plugin.util.PluginReportUtils;
import okhttp3.Call;

public final class VersionListCallback extends ResponseSuccessFulCallback {

    public final VersionListRequest request;

    public VersionListCallback(VersionListRequest request) {
        this.request = request;
    }

    @Override
    public final void onCallbackSuccess(Call call, String responseString) {
        try {
            // The tenant key is passed as the key with WITH_KEY_MD5 mode and Base64.DEFAULT, so it
            // must match the key used to build the request URL.
            String decodeString = WLCGSignUtils.decryptByAES(responseString, request.tenantKey, EncryptModeEnum.WITH_KEY_MD5, Base64.DEFAULT);
            WLLog.debug_d(request.logTag, "获取到的热更新任务信息: " + decodeString);

            // The parsed list may hold beans that do not apply; filtering is left to the
            // callback's receiver.
            List<PluginVersionBean> pluginVersionList = WLCGGsonUtils.parseArray(decodeString, PluginVersionBean.class);

            ((UpdateRequestCallback) request.callback).onResult(pluginVersionList);

        } catch (Exception e) {
            WLLog.e(request.logTag, "parse String has exception:\n" + WLCGCommonUtils.getStackFromException(e));
            ((UpdateRequestCallback) request.callback).onResult(null);
        }
    }

    @Override
    public final void onFail(int errCode, String errMessage) {

        // Each failure either uses up one try from retryPolicy or ends the request for good.
        if (request.retryPolicy.canTryAgain()) {
            request.retryPolicy.doTryAgain();

            Runnable retryRunnable = new RetryRunnable(this);
            boolean isNetworkAvailable = NetworkFactory.getInstance().isNetworkConnected();
            // With a network connection the retry runs at once on the current thread; without one
            // it is posted to run after 5000 ms.
            if (isNetworkAvailable) {
                Log.i(request.logTag, "will retry request,current retry count = " + request.retryPolicy.getCurrentTryCount());
                retryRunnable.run();
            } else {
                Log.i(request.logTag, "network is not connected,will retry request after 5000ms,current retry count = " + request.retryPolicy.getCurrentTryCount());
                WLCGConfigUtils.postDelay(retryRunnable, 5000L);
            }

        } else {
            // The failure details, including the URL, error code and try count, are serialised
            // into the update action's message.
            PluginDownloadResult downloadResult = new PluginDownloadResult();
            downloadResult.setPluginName(request.pluginInfo.getPluginName());
            downloadResult.setMessage("get plugin version list[" + request.requestUrl + "]failed，code=" + errCode + ",message=" + errMessage);
            downloadResult.setUpdateBase(null);
            downloadResult.setRetryDownloadCount(request.retryPolicy.getCurrentTryCount());

            // request.updateAction must have been set before the GET, or this line throws
            // NullPointerException.
            request.updateAction.setUploadState(2);
            request.updateAction.setMsg(WLCGCommonUtils.toJSONString(downloadResult));
            PluginReportUtils.reportPluginUpdateActionWithFlags(request.hostContext, request.updateAction, false, true);

            if (request.callback != null) {
                ((UpdateRequestCallback) request.callback).onResult(null);
            }
        }
    }
}
