/*
 * Drives the plugin update check. requestPluginUpdate verifies the context and plugin info, the
 * tenant, package and environment values from the store service, the base and current plugin
 * version codes, the URL service, the cache directory and its free space; each of these checks
 * that fails ends the flow through updateRequest.notifyResult with code 0. When all pass it fills
 * the registered VersionListRequest and issues an HTTP GET for the task list, whose result reaches
 * an UpdateRequestCallback. isApplicableBean then filters each task bean against the fields
 * captured by requestPluginUpdate, and finishUpdateWithResult logs and optionally reports a
 * skipped or failed update.
 */
package plugin.update;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import app.marker.WLCGPluginUpdateProtocol;
import app.marker.GetPluginUpdateActionProtocol;
import app.marker.WLCGPluginUpdateRequestProtocol;
import app.marker.WLCGStoreProtocol;
import app.plugin.util.PluginReportUtils;
import app.plugin.util.SingleTest;
import app.plugin.util.SingleTestHolder;

import com.obrevo.file_downloader.FileTransferUtils;
import com.obrevo.file_downloader.download.FileDownload;
import com.obrevo.http.HttpRequestFactory;
import com.obrevo.utils.WLCGFileUtils;
import com.obrevo.utils.WLCGGsonUtils;
import com.obrevo.utils.WLCGResUtils;
import com.obrevo.utils.WLCGSignUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.ZennoRioService;
import com.eldanex.gamesdk.R;
import com.eldanex.gamesdk.entity.PluginUpdateAction;
import com.eldanex.gamesdk.entity.PluginVersionBean;
import com.eldanex.gamesdk.entity.WLPluginUpdateResult;
import com.eldanex.gamesdk.entity.update.DeviceId;
import com.eldanex.gamesdk.entity.update.Equipment;
import com.eldanex.gamesdk.entity.update.Model;

import java.io.File;
import java.util.List;

import callback.UpdateCallback;
import config.CacheDirConfig;

/**
 * Plugin update checker.
 *
 * <p>Requests the plugin update task list and checks whether a task
 * applies to this device.
 */
public final class PluginUpdateChecker implements WLCGPluginUpdateProtocol {

    public final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("UpdateCheck");
    // ========== 成员变量 ==========
    public String tenantKey = null;
    /**
     * Copied from the store service by requestPluginUpdate; appPackageName and appEnv are later
     * matched against each task bean.
     */
    public String appPackageName = null;
    public String appEnv = null;
    public String appDeviceId = null;
    /**
     * Passed unchanged as the message of every notifyResult call in this class; nothing here
     * assigns it.
     */
    public String pendingMessage = null;
    /**
     * Read from listenerHub; its decimal string must equal a task bean's version for the task to
     * apply, and it also keys the task-list URL.
     */
    public int pluginBaseVersionCode;      // 基准版本
    /**
     * Read from listenerHub only to reject negative values before any request is made.
     */
    public int pluginVersionCode;          // 当前版本
    /**
     * Set only after every check in requestPluginUpdate passes; reportCheckProgress returns early
     * while it is null.
     */
    public Context hostApplication;
    public String urlTemplate;
    /**
     * Built only when the store supplied a non-empty device id; otherwise it keeps its previous
     * value, null at first.
     */
    public DeviceId deviceId;
    public Model model;
    public Equipment equipment;
    /**
     * 保存更新任务信息，并同步横幅信息到 PluginUpdateAction
     */
    public static void updatePluginVersionBean(PluginUpdateChecker checker, PluginVersionBean bean) {
        // The GetPluginUpdateActionProtocol service is cast to PluginUpdateActionImpl, so any other
        // GetPluginUpdateActionProtocol implementation throws ClassCastException here; with no
        // service registered the bean is silently dropped.
        PluginUpdateActionImpl updateAction = (PluginUpdateActionImpl)
                WLCGProtocolService.getService(GetPluginUpdateActionProtocol.class);
        if (updateAction == null) return;

        // A null bean is rejected and leaves any earlier stored bean in place.
        if (bean == null) {
            WLLog.e(updateAction.logTag, "updatePluginVersion: pluginVersionBean cannot be null");
            return;
        }

        WLLog.debug_d(updateAction.logTag, "updatePluginVersionBean: " +
                WLCGGsonUtils.toJSONString(bean));

        // Stored so that every later buildUpdateAction call copies these banner values.
        updateAction.versionBean = bean;

        // An action that was already built is patched directly, so references to it that callers
        // such as VersionListRequest already hold get the new banner values without a rebuild.
        if (updateAction.updateAction != null) {
            updateAction.updateAction.setBannerStatus(bean.getBannerStatus());
            updateAction.updateAction.setBannerDay(updateAction.versionBean.getBannerDay());
            updateAction.updateAction.setBannerNum(updateAction.versionBean.getBannerNum());
            updateAction.updateAction.setBannerMsg(updateAction.versionBean.getBannerMsg());
        }
    }

    /**
     * 更新流程完成时调用，上报更新日志
     *
     * @param isError false：更新流程跳过  true：更新流程出错
     */
    public final void finishUpdateWithResult(Context context, WLCGPluginInfo pluginInfo, String message, boolean isError, final boolean isReportResult) {

        // Example: isError false and message "x" give "update GamePlugin---->skip this update:x".
        String finalMsg = "update GamePlugin---->" + (isError ? "error" : "skip") + " this update:" + message;
        Log.i(logTag, finalMsg);

        // Runs whether or not a result report follows.
        reportCheckProgress();

        // pluginInfo is dereferenced only in this branch, so a caller passing isReportResult true
        // must pass a non-null pluginInfo.
        if (isReportResult) {
            WLPluginUpdateResult pluginUpdateResult = new WLPluginUpdateResult(pluginInfo.getPluginName(),
                    isError ? 221 : 225);
            pluginUpdateResult.fromVersionName = pluginInfo.getPluginVersion();
            pluginUpdateResult.fromVersionCode = String.valueOf(pluginInfo.getPluginVersionCode());

            // The log tag is prefixed without a separator, e.g. tag "T" and message "m" give "Tm".
            pluginUpdateResult.extraMsg = logTag + message;
            PluginReportUtils.reportUpdateResult(context, pluginUpdateResult.updateResultCode, pluginUpdateResult);
        }
    }

    /**
     * 开始请求更新
     */
    public final void requestPluginUpdate(Context context, final WLCGPluginInfo pluginInfo, final UpdateRequest updateRequest) {

        // This exit bypasses finishUpdateWithResult, which would dereference pluginInfo when
        // reporting.
        if (context == null || pluginInfo == null) {
            WLLog.w(logTag, "requestPluginUpdate hostApplication is null or gameHandle is null!");
            updateRequest.notifyResult(0, null, null, pendingMessage);
            return;
        }

        WLLog.v(logTag, "requestPluginUpdate start...");

        WLCGStoreProtocol storeInfoProtocol = WLCGProtocolService.getService(WLCGStoreProtocol.class);
        // The fields are refreshed only when the store service exists; otherwise the checks below
        // see what an earlier request left, null at first.
        if (storeInfoProtocol != null) {

            tenantKey = ZennoRioService.getInstance().getTenantKeyOrEmpty();
            // The store service must be a StoreInfoProvider or this cast throws
            // ClassCastException.
            StoreInfoProvider storeInfo = (StoreInfoProvider) storeInfoProtocol;
            appPackageName = storeInfo.getStoreValue(context, "app_packagename");
            appEnv = storeInfo.getStoreValue(context, "app_environment");
            appDeviceId = storeInfo.getStoreValue(context, "app_device_id");
        }

        // These three checks only log and notify; unlike the later ones they send no update-result
        // report, and a missing device id does not stop the flow.
        if (TextUtils.isEmpty(tenantKey)) {
            WLLog.w(logTag, "tenantKey is null!");
            updateRequest.notifyResult(0, null, null, pendingMessage);
            return;
        }
        if (TextUtils.isEmpty(appPackageName)) {
            WLLog.w(logTag, "appPackageName is null!");
            updateRequest.notifyResult(0, null, null, pendingMessage);
            return;
        }
        if (TextUtils.isEmpty(appEnv)) {
            WLLog.w(logTag, "appEnv is null!");
            updateRequest.notifyResult(0, null, null, pendingMessage);
            return;
        }

        int singleTestMode = SingleTest.defaultCode;
        SingleTestHolder.singleTest.getClass();
        String testTenantKey = "";
        if (!TextUtils.isEmpty(testTenantKey)) {
            WLLog.w(logTag, "使用WLCGSdkSingleTest配置的testTenantKey:" + "");
            tenantKey = testTenantKey;
        }

        WLLog.i(logTag, "tenantKey=" + tenantKey + " appPackageName=" + appPackageName + " appEnv=" + appEnv + " appDeviceId=" + appDeviceId);

        // A negative base or current version code counts as an error and is reported with code 221
        // before the flow ends.
        pluginBaseVersionCode = ZennoRioService.getInstance().listenerHub.getPluginBaseVersionCode();
        if (pluginBaseVersionCode < 0) {
            finishUpdateWithResult(context, pluginInfo, "skip update,pluginBaseVersionCode is less than zero:" + pluginBaseVersionCode, true, true);

            updateRequest.notifyResult(0, null, null, pendingMessage);
            return;
        }

        pluginVersionCode = ZennoRioService.getInstance().listenerHub.getPluginVersionCode();
        if (pluginVersionCode < 0) {
            finishUpdateWithResult(context, pluginInfo, "skip update,pluginVersionCode is less than zero:" + pluginVersionCode, true, true);

            updateRequest.notifyResult(0, null, null, pendingMessage);
            return;
        }

        UrlProtocol urlProtocol = WLCGProtocolService.getService(UrlProtocol.class);
        if (urlProtocol == null) {
            // A missing URL service counts as a skip and, with isReportResult false, sends no
            // result report.
            finishUpdateWithResult(context, pluginInfo, "skip update,WLCGUrlProtocol is null", false, false);
            updateRequest.notifyResult(0, null, null, pendingMessage);
            return;
        }

        urlTemplate = "https://config.zennorio.example/%s";

        // Downloads go into a subfolder of the app cache directory named by
        // CacheDirConfig.CACHE_DIR_NAME; if it cannot be created, the flow ends with a reported
        // skip.
        File cacheDir = new File(context.getCacheDir(), CacheDirConfig.CACHE_DIR_NAME);
        if (!WLCGFileUtils.createDir(cacheDir)) {
            String message = WLCGResUtils.INSTANCE.getString(R.string.wl_plugin_update_create_cache_dir_failed);
            finishUpdateWithResult(context, pluginInfo, message, false, true);

            updateRequest.notifyResult(0, null, null, pendingMessage);
            return;
        }
        WLLog.d(logTag, "plugin update cache dir=" + cacheDir.getAbsolutePath());
        // The downloader is initialised and pointed at this folder before the space check, so this
        // happens even when that check ends the flow.
        FileTransferUtils.init(context);
        FileDownload.getInstance().setFolder(cacheDir.getAbsolutePath());

        long cacheDirAvaliableSpace = WLCGFileUtils.getAvailableSpace(cacheDir.getAbsolutePath());
        // 209715200 bytes is 200 × 1024 × 1024; with, say, 150 MB free the flow ends with a
        // reported skip whose message shows both sizes formatted by Formatter.
        if (cacheDirAvaliableSpace < 209715200L) {
            String message = WLCGResUtils.INSTANCE.getString(R.string.wl_plugin_available_space_not_enough,
                    Formatter.formatFileSize(context, cacheDirAvaliableSpace),
                    Formatter.formatFileSize(context, 209715200L));
            finishUpdateWithResult(context, pluginInfo, message, false, true);

            updateRequest.notifyResult(0, null, null, pendingMessage);
            return;
        }

        // Assigned only here, after all checks, so reportCheckProgress calls made by earlier exits
        // of the same request see null unless a previous request set it.
        hostApplication = context;
        if (!TextUtils.isEmpty(appDeviceId)) {
            deviceId = new DeviceId(appDeviceId);
        }
        // Model and equipment are rebuilt from the current Build values on every request that gets
        // this far.
        model = new Model(android.os.Build.MODEL);
        equipment = new Equipment(android.os.Build.BRAND);

        /**
         *  从服务器获取指定版本号的更新任务列表
         *  方式：调用外部对应协议的实现
         */
        WLCGPluginUpdateRequestProtocol marker = WLCGProtocolService.getService(WLCGPluginUpdateRequestProtocol.class);
        // The registered request service is reused across calls; its fields are overwritten below
        // before each GET.
        if (marker != null) {
            // The task list is keyed by the base version code, not by the current one.
            int oldVersionCode = pluginBaseVersionCode;
            // UpdateRequestCallback later receives the parsed task list, or null on failure, and
            // keeps updateRequest, context and pluginInfo for that step.
            UpdateCallback updateCallback = new UpdateRequestCallback(this, updateRequest, context, pluginInfo);
            // The WLCGPluginUpdateRequestProtocol service is cast to VersionListRequest, so another
            // WLCGPluginUpdateRequestProtocol implementation throws ClassCastException.
            VersionListRequest versionListRequest = (VersionListRequest) marker;
            WLLog.i(versionListRequest.logTag, "start request");

            versionListRequest.hostContext = context;
            versionListRequest.pluginInfo = pluginInfo;
            versionListRequest.callback = updateCallback;

            {
                GetPluginUpdateActionProtocol mark = WLCGProtocolService.getService(GetPluginUpdateActionProtocol.class);
                if (mark != null) {
                    // The action service must be a PluginUpdateActionImpl for this cast to
                    // succeed; buildUpdateAction returns its shared, refilled instance.
                    versionListRequest.updateAction = ((PluginUpdateActionImpl) mark).buildUpdateAction(versionListRequest.hostContext);
                } else {
                    WLLog.e(versionListRequest.logTag, "从GetPluginUpdateActionProtocol获取PluginUpdateAction失败，尝试new一个！");
                    versionListRequest.updateAction = new PluginUpdateAction();
                }
                // Replaces the old version that buildUpdateAction copied from its own
                // oldVersionCode field with the base version code.
                versionListRequest.updateAction.setOldVersion(String.valueOf(oldVersionCode));
            }

            {
                // The store values are read again for the request object; its tenantKey feeds both
                // the URL hash and the decryption in VersionListCallback.
                WLCGStoreProtocol storeInfoProtocol1 = WLCGProtocolService.getService(WLCGStoreProtocol.class);
                if (storeInfoProtocol1 != null) {
                    versionListRequest.tenantKey = ZennoRioService.getInstance().getTenantKeyOrEmpty();
                    StoreInfoProvider storeInfo1 = (StoreInfoProvider) storeInfoProtocol1;
                    versionListRequest.appPackageName = storeInfo1.getStoreValue(versionListRequest.hostContext, "app_packagename");
                    versionListRequest.appEnv = storeInfo1.getStoreValue(versionListRequest.hostContext, "app_environment");
                    versionListRequest.appDeviceId = storeInfo1.getStoreValue(versionListRequest.hostContext, "app_device_id");
                } else {
                    WLLog.e(versionListRequest.logTag, "WLCGStoreProtocol is null");
                }

                int singleTestMode1 = SingleTest.defaultCode;
                SingleTestHolder.singleTest.getClass();
                String testTenantKey1 = "";
                if (!TextUtils.isEmpty(testTenantKey1)) {
                    WLLog.w(versionListRequest.logTag, "使用WLCGSdkSingleTest配置的testTenantKey:" + "");
                    versionListRequest.tenantKey = testTenantKey1;
                }
                WLLog.i(versionListRequest.logTag, "tenantKey=" + versionListRequest.tenantKey + " appPackageName=" + versionListRequest.appPackageName + " appEnv=" + versionListRequest.appEnv + " appDeviceId=" + versionListRequest.appDeviceId);
            }

            {
                UrlProtocol urlProtocol1 = WLCGProtocolService.getService(UrlProtocol.class);
                if (urlProtocol1 != null) {
                    // Example: tenantKey "t1", appEnv "prod", package "com.a" and base version 12
                    // give "t1prodcom.a12"; its MD5 string fills %s, yielding pluginUpdateUrl +
                    // "/sdkhot/t1/" + digest + ".html".
                    String param = versionListRequest.tenantKey + versionListRequest.appEnv + versionListRequest.appPackageName + oldVersionCode;
                    String tickesStr = WLCGSignUtils.md5FromContent(param);
                    versionListRequest.requestUrl = String.format(urlProtocol1.pluginUpdateUrl + "/sdkhot/" + versionListRequest.tenantKey + "/%s.html", tickesStr);
                    WLLog.i(versionListRequest.logTag, "url=" + versionListRequest.requestUrl);
                    // VersionListCallback handles the response: it decrypts and parses the body,
                    // or retries through retryPolicy, and passes the list, or null when parsing
                    // fails or retries run out, to the callback set above.
                    WLLog.i(versionListRequest.logTag, "start requestPluginVersionListInfo," + versionListRequest.retryPolicy.getCurrentTryCount());

                    /**
                     * 向服务器发请求，获取热更新任务列表
                     */
                    HttpRequestFactory.INSTANCE
                            .getDefaultTimeoutHttpRequest()
                            .get(versionListRequest.requestUrl, new VersionListCallback(versionListRequest));
                } else {
                    WLLog.e(versionListRequest.logTag, "WLCGUrlProtocol is null");

                    // Without the URL service the callback gets null, as after a failed request,
                    // instead of notifyResult being called here.
                    if (versionListRequest.callback != null) {
                        ((UpdateRequestCallback) versionListRequest.callback).onResult(null);
                    }
                }
            }

        } else {
            // In this branch the updateRequest is notified with code 0 and the pending message.
            WLLog.e(logTag, "WLCGPluginUpdateRequestProtocol is null!!!");
            updateRequest.notifyResult(0, null, null, pendingMessage);
        }
    }

    /**
     * 判断 PluginUpdateBean 是否适用本次更新
     */
    public final boolean isApplicableBean(PluginVersionBean pluginVersionBean) {

        // Each rejection from here to the env check calls reportCheckProgress before returning
        // false; the androidVersion checks below do not.
        if (pluginVersionBean == null) {
            reportCheckProgress();
            WLLog.i(logTag, "PluginVersionBean is null,skip this");
            return false;
        }

        // systemType "1" marks an Android task, and status must be exactly 1 for the task to be
        // open.
        if (!TextUtils.equals("1", pluginVersionBean.getSystemType())) {
            reportCheckProgress();
            WLLog.i(logTag, pluginVersionBean.getId() + " not Android task,skip this");
            return false;
        }

        if (pluginVersionBean.getStatus() != 1) {
            reportCheckProgress();
            WLLog.i(logTag, pluginVersionBean.getId() + " task not open,skip this");
            return false;
        }

        // Check version matching
        if (!TextUtils.equals(String.valueOf(pluginBaseVersionCode), pluginVersionBean.getVersion())) {
            // Reached when, e.g., base version 12 meets a bean version of "012"; the comparison is
            // on exact strings.
            reportCheckProgress();
            WLLog.i(logTag, pluginVersionBean.getId() + " version not match,skip this");
            return false;
        }

        // Check tenantKey matching
        if (!TextUtils.equals(tenantKey, pluginVersionBean.getTenantId())) {
            reportCheckProgress();
            WLLog.i(logTag, pluginVersionBean.getId() + " tenantId not match,skip this");
            return false;
        }

        // Tenant, package and env must equal the values captured by requestPluginUpdate exactly;
        // TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(appPackageName, pluginVersionBean.getAppPackName())) {
            reportCheckProgress();
            WLLog.i(logTag, pluginVersionBean.getId() + " packageName not match,skip this");
            return false;
        }

        if (!TextUtils.equals(appEnv, pluginVersionBean.getEnv())) {
            reportCheckProgress();
            WLLog.i(logTag, pluginVersionBean.getId() + " env not match,skip this");
            return false;
        }

        String androidVersionString = pluginVersionBean.getAndroidVersion();
        WLLog.debug_d(logTag, "androidVersion list:" + androidVersionString);

        // An absent androidVersion means the task applies to every SDK level.
        if (!TextUtils.isEmpty(androidVersionString)) {
            try {
                // The field holds a JSON array of strings compared with Build.VERSION.SDK_INT as
                // text, e.g. ["29","30"] accepts SDK 30 and rejects SDK 28.
                List<String> androidVersionList = WLCGGsonUtils.parseArray(androidVersionString, String.class);
                if (androidVersionList == null) {
                    WLLog.e(logTag, "parse androidVersion fail,skip this update bean");
                    return false;
                }

                // A non-empty list decides the result directly; an empty list falls through to
                // true like an absent field.
                if (!androidVersionList.isEmpty()) {
                    return androidVersionList.contains(String.valueOf(Build.VERSION.SDK_INT));
                } else {
                    WLLog.e(logTag, "parse androidVersion is empty，没有指定andorid版本，需要添加这个更新任务");
                }

            } catch (Exception e) {
                // Malformed JSON rejects the task.
                e.printStackTrace();
                WLLog.e(logTag, "skip this update bean for parse androidVersion fail:" + e.toString());
                return false;
            }

        } else {
            WLLog.e(logTag, "androidVersion is empty，没有指定andorid版本，需要添加这个更新任务");
        }

        return true;
    }

    /**
     * Returns early with an error log when no request has yet stored hostApplication.
     */
    public final void reportCheckProgress() {

        if (hostApplication == null) {
            WLLog.e(logTag, "when reportCheckProgress,mHostApplication is null!!!");
            return;
        }

        int singleTestMode = SingleTest.defaultCode;
        SingleTestHolder.singleTest.getClass();
    }
}
