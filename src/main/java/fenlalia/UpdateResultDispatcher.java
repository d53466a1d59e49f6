/*
 * Delivers one plugin update result for a PatchCallback, working on the copy returned by cloneOne.
 * Without a fallback, the result is reported and then passed to the listener. With a fallback, a
 * patch failure whose error code is in the fallback list is relabelled as a try-whole-package
 * failure when fallbackToFullUpdate agrees; it is then reported and logged as an update action,
 * and the listener is not told. Any other result with a fallback goes to the listener without a
 * report.
 */
package fenlalia;

import com.obrevo.utils.WLCGGsonUtils;
import com.obrevo.utils.WLCGResUtils;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.eldanex.gamesdk.R;
import com.eldanex.gamesdk.constants.WLEventConstants;
import com.eldanex.gamesdk.entity.PluginUpdateAction;
import com.eldanex.gamesdk.entity.WLPluginUpdateResult;
import com.eldanex.gamesdk.listener.WLPluginUpdateListener;

import pluginerror.PluginErrorCodes;
import app.marker.GetPluginUpdateActionProtocol;
import plugin.update.PluginUpdateActionImpl;
import app.plugin.util.PluginReportUtils;

import java.util.Arrays;

public final class UpdateResultDispatcher implements Runnable {
    public final PatchCallback owner;
    public final WLPluginUpdateResult result;

    public UpdateResultDispatcher(PatchCallback owner, WLPluginUpdateResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        WLPluginUpdateResult updateResult = this.result.cloneOne();
        WLLog.v(GamePlugin.UPDATE_TAG, "updatePluginReal:" + WLCGGsonUtils.toJSONString(updateResult));
        // In the next condition fallbackToFullUpdate is evaluated last, and only when the code is
        // a patch failure and the error code is listed.
        if (this.owner.fallback == null) {
            PluginReportUtils.reportUpdateResult(this.owner.session.hostContext, updateResult.updateResultCode, updateResult);
            WLPluginUpdateListener listener = this.owner.listener;
            if (listener != null) {
                listener.onUpdateResult(updateResult);
            }
        } else if (updateResult.updateResultCode == WLEventConstants.CODE_UPDATE_WITH_PATCH_FAIL && Arrays.asList(PluginErrorCodes.FALLBACK_ERROR_CODES).contains(updateResult.errorCode) && this.owner.fallback.fallbackToFullUpdate()) {
            // A failed patch update falls back to a whole-package update
            updateResult.updateResultCode = WLEventConstants.CODE_UPDATE_WITH_PATCH_FAIL_TRY_WHOLE;
            String extraMsg = updateResult.extraMsg;
            // The previous extraMsg is wrapped in the try-whole-update message, and that wrapped
            // text also goes into the action message below.
            updateResult.extraMsg = WLCGResUtils.INSTANCE.getString(R.string.wl_plugin_try_to_whole_update, extraMsg);
            PluginReportUtils.reportUpdateResult(this.owner.session.hostContext, updateResult.updateResultCode, updateResult);
            // With no service registered, the action report is skipped and only an error is
            // logged.
            GetPluginUpdateActionProtocol protocol = WLCGProtocolService.getService(GetPluginUpdateActionProtocol.class);
            PluginUpdateAction action;
            if (protocol != null) {
                // The cast assumes the registered GetPluginUpdateActionProtocol service is a
                // PluginUpdateActionImpl, and throws ClassCastException otherwise.
                action = ((PluginUpdateActionImpl)protocol).buildUpdateAction(this.owner.session.hostContext);
                // Message format is errorCode, a comma, then the wrapped extraMsg; for example,
                // error code 7 gives "7," followed by the text.
                action.setMsg(updateResult.errorCode + "," + updateResult.extraMsg);
                action.setType(1);
                action.setInstallState(2);
                PluginReportUtils.reportPluginUpdateAction(this.owner.session.hostContext, action);
            } else {
                WLLog.e(GamePlugin.TAG, "when report patchUpdate fail,GetPluginUpdateActionProtocol is null");
            }
        } else {
            // No report in this branch; with a null listener the result goes nowhere.
            WLPluginUpdateListener listener = this.owner.listener;
            if (listener != null) {
                listener.onUpdateResult(updateResult);
            }

        }
    }
}
