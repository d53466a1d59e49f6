/*
 * Turns the server's list of plugin version tasks into at most one update for the running plugin.
 * The list is copied and sorted, and the first bean the checker accepts becomes a whole-package
 * update, a patch update or both. The request is then ended with code 1. An empty list, or a list
 * where no bean is accepted, finishes the checker with a no-update result and ends the request
 * with code 0 and the checker's pending message.
 */
package plugin.update;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.PluginVersionBean;
import com.eldanex.gamesdk.entity.WLPatchPluginUpdate;
import com.eldanex.gamesdk.entity.WLPluginUpdate;
import com.eldanex.gamesdk.entity.WLUpdateBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callback.UpdateCallback;

/**
 * Picks the update task that applies to this device (first in PluginVersionBean's order, so a
 * rollback before an update), turns it into a whole and/or patch update and ends the request with
 * it.
 */
public final class UpdateRequestCallback implements UpdateCallback {
    public final PluginUpdateChecker checker;
    public final UpdateRequest updateRequest;
    public final Context context;
    public final WLCGPluginInfo pluginInfo;

    public UpdateRequestCallback(PluginUpdateChecker checker, UpdateRequest updateRequest, Context context, WLCGPluginInfo pluginInfo) {
        this.checker = checker;
        this.updateRequest = updateRequest;
        this.context = context;
        this.pluginInfo = pluginInfo;
    }

    @Override
    public void onResult(List<PluginVersionBean> pluginVersionList) {
        // A null or empty list is handled the same way as a list in which no task applies.
        if (pluginVersionList == null || pluginVersionList.isEmpty()) {
            checker.finishUpdateWithResult(context, pluginInfo, "no update task", false, false);
            updateRequest.notifyResult(0, null, null, checker.pendingMessage);
            return;
        }
        // Only the copy is sorted, so the caller's list keeps its order. The order comes from
        // PluginVersionBean's own ordering.
        List<PluginVersionBean> tasks = new ArrayList<>(pluginVersionList);
        Collections.sort(tasks);
        for (PluginVersionBean bean : tasks) {
            if (!checker.isApplicableBean(bean)) {
                continue;
            }
            // The chosen bean is handed to the checker before any update is built from it.
            PluginUpdateChecker.updatePluginVersionBean(checker, bean);
            // Type 3 marks a rollback and every other type an update. The whole update and the
            // patch update share this type.
            int updateType = bean.getType() == 3 ? WLUpdateBase.UPDATE_TYPE_ROLLBACK_2VERSION : WLUpdateBase.UPDATE_TYPE_NEED_UPDATE;
            WLPluginUpdate whole = null;
            // A whole-package update needs a package address and a non-negative version taken from
            // the name. Without both, whole stays null.
            if (!TextUtils.isEmpty(bean.getPackageAddress()) && bean.getPluginVersionFromName() >= 0) {
                whole = new WLPluginUpdate();
                whole.setPluginName(pluginInfo.getPluginName());
                whole.setTenantKey(checker.tenantKey);
                whole.setUpdateType(updateType);
                whole.setVersionCode(bean.getPluginVersionFromName());
                whole.setPluginPath(bean.getPackageAddress());
                whole.setPluginMD5(bean.getPackageMd5());
                whole.setPluginFileSize(bean.getPackageLen());
            }
            WLPatchPluginUpdate patch = null;
            Point patchVersions = bean.getPluginPatchInfo();
            // x is the version a patch starts from and y the version it produces. With x=5, y=6
            // and a running version code of 5, a patch to 6 is built. With a running version of 4,
            // patch stays null.
            if (!TextUtils.isEmpty(bean.getServiceAddress()) && patchVersions != null
                    && patchVersions.x == checker.pluginVersionCode) {
                patch = new WLPatchPluginUpdate();
                patch.setPluginName(pluginInfo.getPluginName());
                patch.setTenantKey(checker.tenantKey);
                patch.setUpdateType(updateType);
                patch.setVersionCode(patchVersions.y);
                patch.setPatchPath(bean.getServiceAddress());
                patch.setPatchMD5(bean.getServiceMd5());
                patch.setPatchFileSize(bean.getServiceLen());
            }
            // Only the first applicable bean is used, even if both whole and patch are null. In
            // that case notifyResult only logs that there is no update.
            updateRequest.notifyResult(1, whole, patch, null);
            return;
        }
        // Reached only when the loop has skipped every bean.
        checker.finishUpdateWithResult(context, pluginInfo, "no update task applies to this device", false, false);
        updateRequest.notifyResult(0, null, null, checker.pendingMessage);
    }
}
