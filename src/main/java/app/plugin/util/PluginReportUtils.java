/*
 * Reports plugin install results, update results and update actions through two channels. The
 * first is an in-process broadcast with action "wlcg_event_action" carrying type, code and JSON
 * extras. The second is a server report, through PluginInfoReporter for results and a direct HTTP
 * POST for update actions. Each service is fetched from WLCGProtocolService. A missing service is
 * logged as an error and only skips its own channel. A registered GameEventProtocol only gates the
 * broadcast and is never called itself.
 */
package app.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrevo.http.HttpRequestFactory;
import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGSignUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.eldanex.gamesdk.entity.PluginUpdateAction;
import com.eldanex.gamesdk.entity.WLPluginInstallResult;
import com.eldanex.gamesdk.entity.WLPluginUpdateResult;

import plugin.update.GameEventProtocol;
import plugin.update.PluginInfoReporter;
import plugin.update.ReportPostCallback;
import plugin.update.UpdateActionProtocol;
import plugin.update.UrlProtocol;

public abstract class PluginReportUtils {

    public static final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("ReportUtils");

    /**
     * Update results always go to both channels; a null context or result sends nothing, and any
     * exception is printed and swallowed.
     */
    public static void reportUpdateResult(Context hostApplication, int eventCode, WLPluginUpdateResult pluginUpdateResult) {
        try {
            // checkObjectIsNull is true for a null value, as its use with return below shows, so
            // the report proceeds only when both objects are present.
            if (!WLCGCommonUtils.checkObjectIsNull(hostApplication, "hostApplication")) {
                if (!WLCGCommonUtils.checkObjectIsNull(pluginUpdateResult, "WLPluginUpdateResult")) {
                    String json = WLCGCommonUtils.toJSONString(pluginUpdateResult);
                    WLLog.debug_d(logTag, "reportUpdateResult eventCode=" + eventCode + " reportEvent=true send2Server=true");
                    WLLog.debug_jsonLog(logTag, json);
                    GameEventProtocol wlcgGameEventProtocol = WLCGProtocolService
                            .getService(GameEventProtocol.class);
                    if (wlcgGameEventProtocol != null) {
                        Bundle bundle = new Bundle();
                        // Event type 200 marks update reports; install reports use 100.
                        bundle.putInt("wlcg_event_type", 200);
                        bundle.putInt("wlcg_event_code", eventCode);
                        bundle.putString("wlcg_event_info", json);
                        Intent intent = new Intent("wlcg_event_action");
                        intent.putExtras(bundle);
                        // LocalBroadcastManager delivers only to receivers registered in this
                        // process.
                        LocalBroadcastManager.getInstance(hostApplication).sendBroadcast(intent);
                    } else {
                        WLLog.e(logTag, "reportPluginInstallUpdateResultEvent WLCGGameEventProtocol is null");
                    }

                    WLLog.i(logTag, "sendPluginAction2Server will report this message,code:" + eventCode);
                    PluginInfoReporter infoReporter = WLCGProtocolService
                            .getService(PluginInfoReporter.class);
                    if (infoReporter != null) {
                        // The same JSON sent in the broadcast is passed to the server reporter
                        // together with the event code.
                        infoReporter.reportPluginInfo(hostApplication, eventCode, json);
                    } else {
                        WLLog.e(logTag, "sendPluginInstallUpdateResult2Server SendPluginActionProtocol is null");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reportEvent only controls the broadcast; the server report through PluginInfoReporter is
     * sent either way.
     */
    public static void reportInstallResult(Context hostApplication, int eventCode, WLPluginInstallResult pluginInstallResult, boolean reportEvent) {
        try {
            if (WLCGCommonUtils.checkObjectIsNull(hostApplication, "hostApplication")) {
                return;
            }

            if (WLCGCommonUtils.checkObjectIsNull(pluginInstallResult, "WLPluginInstallResult")) {
                return;
            }

            String json = WLCGCommonUtils.toJSONString(pluginInstallResult);
            WLLog.debug_d(logTag, "reportInstallResult eventCode=" + eventCode + " reportEvent=" +
                    reportEvent + " send2Server=true");
            WLLog.debug_jsonLog(logTag, json);
            if (reportEvent) {
                GameEventProtocol eventProtocol = WLCGProtocolService.getService(GameEventProtocol.class);
                if (eventProtocol != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("wlcg_event_type", 100);
                    bundle.putInt("wlcg_event_code", eventCode);
                    bundle.putString("wlcg_event_info", json);
                    Intent intent = new Intent("wlcg_event_action");
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(hostApplication).sendBroadcast(intent);
                } else {
                    WLLog.e(logTag, "reportPluginInstallUpdateResultEvent WLCGGameEventProtocol is null");
                }
            }

            WLLog.i(logTag, "sendPluginAction2Server will report this message,code:" + eventCode);
            PluginInfoReporter infoReporter = WLCGProtocolService
                    .getService(PluginInfoReporter.class);
            if (infoReporter != null) {
                infoReporter.reportPluginInfo(hostApplication, eventCode, json);
            } else {
                WLLog.e(logTag, "sendPluginInstallUpdateResult2Server SendPluginActionProtocol is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void reportPluginUpdateAction(Context hostApplication, PluginUpdateAction
            pluginUpdateAction) {
        // Sends both the broadcast and the server POST.
        reportPluginUpdateActionWithFlags(hostApplication, pluginUpdateAction, true, true);
    }

    /**
     * Unlike the two result reporters this method has no catch, so exceptions from serialization
     * or request setup reach the caller.
     */
    public static void reportPluginUpdateActionWithFlags(Context hostApplication, PluginUpdateAction
            pluginUpdateAction, boolean reportEvent, boolean send2Server) {
        if (WLCGCommonUtils.checkObjectIsNull(hostApplication, "hostApplication")) {
            return;
        }
        if (WLCGCommonUtils.checkObjectIsNull(pluginUpdateAction, "pluginUpdateAction")) {
            return;
        }

        // Stamps the current time before any serialization, so every JSON copy below carries the
        // same timestamp.
        pluginUpdateAction.setNowTime(System.currentTimeMillis());
        WLLog.debug_d(logTag, "reportPluginUpdateAction reportEvent=" + reportEvent + " send2Server=" +
                send2Server);
        WLLog.debug_jsonLog(logTag, WLCGCommonUtils.toJSONString(pluginUpdateAction));

        String updateActionJson;

        if (reportEvent) {
            updateActionJson = WLCGCommonUtils.toJSONString(pluginUpdateAction);

            GameEventProtocol eventProtocol = WLCGProtocolService.getService(GameEventProtocol.class);
            if (eventProtocol != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("wlcg_event_type", 200);
                // The event code is fixed at 300 for update actions instead of being taken from
                // the caller.
                bundle.putInt("wlcg_event_code", 300);
                bundle.putString("wlcg_event_info", updateActionJson);
                Intent intent = new Intent("wlcg_event_action");
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(hostApplication).sendBroadcast(intent);
            } else {
                WLLog.e(logTag, "reportPluginUpdateActionEvent WLCGGameEventProtocol is null");
            }
        }

        if (send2Server) {
            UpdateActionProtocol actionProtocol = WLCGProtocolService.getService(UpdateActionProtocol.class);
            if (actionProtocol != null) {
                UrlProtocol reportProtocol = WLCGProtocolService.getService(UrlProtocol.class);
                if (reportProtocol != null) {
                    // Copies the URL into the shared UpdateActionProtocol instance, which is also
                    // handed to ReportPostCallback.
                    actionProtocol.url = reportProtocol.url;
                    // Serialized again here because the broadcast copy is only built when
                    // reportEvent is true.
                    updateActionJson = WLCGCommonUtils.toJSONString(pluginUpdateAction);
                    WLLog.i(actionProtocol.logTag, "PluginUpdateAction result:\n");
                    WLLog.printJson(actionProtocol.logTag, updateActionJson);
                    // Posts with headers signed for the action's tenant id; the response is
                    // handled by ReportPostCallback.
                    HttpRequestFactory.INSTANCE.getDefaultTimeoutHttpRequest()
                            .postJsonWithHeaders(actionProtocol.url, updateActionJson, WLCGSignUtils.getRequestHeader(pluginUpdateAction
                                    .getTenantId()), new ReportPostCallback(actionProtocol));
                    return;
                }
                WLLog.e(actionProtocol.logTag, "WLCGUrlProtocol is null");
                return;
            }
            WLLog.e(logTag, "reportPluginUpdateAction ReportPluginUpdateActionProtocol is null");
            return;
        }

        // Reached only when send2Server is false; every server branch above returns first.
        WLLog.v(logTag, "reportPluginUpdateAction will not send2Server!");
    }
}
