/*
 * Builds the PluginUpdateAction record that describes a plugin update attempt. The object is
 * created once, then reset and refilled on each buildUpdateAction call with device values from
 * Build, the task id and version codes, banner values from versionBean and values read from the
 * store service. versionBean is set from outside by PluginUpdateChecker.updatePluginVersionBean,
 * which also patches the banner fields of an already built action, so both classes share this
 * instance's state.
 */
package plugin.update;

import android.content.Context;
import android.os.Build;

import app.marker.GetPluginUpdateActionProtocol;
import app.marker.WLCGStoreProtocol;

import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.eldanex.gamesdk.ZennoRioService;
import com.eldanex.gamesdk.entity.PluginUpdateAction;
import com.eldanex.gamesdk.entity.PluginVersionBean;

/**
 * Builds PluginUpdateAction objects for plugin update logging.
 *
 * <p>Composes the PluginVersionBean from the update response and device
 * info from StoreInfoProtocol.
 */
public final class PluginUpdateActionImpl implements GetPluginUpdateActionProtocol {

    public final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("UpdateAction");
    // ========== 成员变量 ==========
    public String taskId = null;
    /**
     * Both version codes default to -1, so an action built before they are set reports the strings
     * "-1".
     */
    public int oldVersionCode = -1;
    public int newVersionCode = -1;
    /**
     * Assigned by PluginUpdateChecker.updatePluginVersionBean; while it is null the banner fields
     * stay as resetAllState left them.
     */
    public PluginVersionBean versionBean;
    /**
     * Created lazily and then reused, so every caller holding an earlier result sees the values
     * written by the latest build.
     */
    public PluginUpdateAction updateAction;

    /**
     * 构建并返回 PluginUpdateAction 实例
     */
    public final PluginUpdateAction buildUpdateAction(Context hostContext) {

        // The same instance is returned on every call; resetting it first keeps values from a
        // previous build out of this one.
        if (updateAction == null) {
            updateAction = new PluginUpdateAction();
        }

        // 重置所有状态
        updateAction.resetAllState();

        // ========== 设置设备信息 ==========
        updateAction.setEquipment(android.os.Build.BRAND);
        updateAction.setModel(android.os.Build.MODEL);

        String androidVersion = android.os.Build.VERSION.RELEASE;
        updateAction.setAndroidVersion(androidVersion);
        String hardware = android.os.Build.HARDWARE;
        updateAction.setHardware(hardware);

        // ========== 设置任务信息 ==========
        updateAction.setTaskId(taskId);
        // Version codes are stored as decimal strings, e.g. 12 becomes "12".
        updateAction.setOldVersion(String.valueOf(oldVersionCode));
        updateAction.setVersion(String.valueOf(newVersionCode));

        // ========== 设置横幅信息 ==========
        if (versionBean != null) {
            updateAction.setBannerStatus(versionBean.getBannerStatus());
            updateAction.setBannerDay(versionBean.getBannerDay());
            updateAction.setBannerNum(versionBean.getBannerNum());
            updateAction.setBannerMsg(versionBean.getBannerMsg());
        } else {
            // Only logged; the action is still returned without banner data.
            WLLog.e(logTag, "------没有调用updatePluginVersionBean()！！！------");
        }

        // ========== 设置从存储获取的信息 ==========
        WLCGStoreProtocol storeInfoProtocol = WLCGProtocolService.getService(WLCGStoreProtocol.class);
        if (storeInfoProtocol != null) {
            // The store service must be a StoreInfoProvider or this cast throws
            // ClassCastException.
            StoreInfoProvider storeInfo = (StoreInfoProvider) storeInfoProtocol;
            String inAppPkgName = storeInfo.getStoreValue(hostContext, "app_packagename");
            String inDeviceId = storeInfo.getStoreValue(hostContext, "app_device_id");
            String inEnv = storeInfo.getStoreValue(hostContext, "app_environment");
            String inUserId = storeInfo.getStoreValue(hostContext, "userId");
            // The tenant id comes from ZennoRioService, not from the store like the other values.
            String inTenantId = ZennoRioService.getInstance().getTenantKeyOrEmpty();

            updateAction.setAppPackName(inAppPkgName);
            updateAction.setDeviceId(inDeviceId);
            updateAction.setAppEnv(inEnv);
            updateAction.setUserId(inUserId);
            updateAction.setTenantId(inTenantId);
        } else {
            WLLog.w(logTag, "WLCGStoreProtocol is null!!!");
        }

        return updateAction;
    }
}
