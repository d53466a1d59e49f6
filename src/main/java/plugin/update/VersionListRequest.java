/*
 * Holds the state of one task-list request: PluginUpdateChecker fills the host context, plugin
 * info, store values, URL, update action and callback, and VersionListCallback reads them to
 * decrypt the response, retry, report and deliver the result.
 */
package plugin.update;

import android.content.Context;

import app.marker.WLCGPluginUpdateRequestProtocol;

import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.WLCGTryAgainUtils;
import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.PluginUpdateAction;

import callback.UpdateCallback;

public final class VersionListRequest implements WLCGPluginUpdateRequestProtocol {

    public final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("VerListRequest");
    /**
     * Built once per instance with the name and the value 2; nothing here resets it between
     * requests.
     */
    public final WLCGTryAgainUtils retryPolicy = new WLCGTryAgainUtils("PluginVersionListRequest", 2);
    // ========== 字段定义 ==========
    // 从商店配置读取的字段（网络请求使用）
    public String tenantKey;
    public String appPackageName;
    public String appEnv;
    public String appDeviceId;
    // 从gameHandle读取的字段
    public Context hostContext;
    public WLCGPluginInfo pluginInfo;
    //更新动作的回调
    public UpdateCallback callback;
    /**
     * Must be set before a request fails, since onFail writes its state and message into it.
     */
    public PluginUpdateAction updateAction;
    // 请求URL
    public String requestUrl = null;
}
