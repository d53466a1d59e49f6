/*
 * Sends one plugin info event to the backend. reportPluginInfo builds the report parameters for
 * the event id and request URL with the current tenant key, wraps them in a one-element list and
 * serialises it to JSON. It then POSTs that body to the UrlProtocol service's reportPluginInfoUrl
 * with headers signed from the same tenant key, and PostCallback handles the response.
 */
package plugin.update;

import android.content.Context;

import app.plugin.util.ReportParamsBuilder;

import com.obrevo.http.HttpRequestFactory;
import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGSignUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.eldanex.gamesdk.ZennoRioService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plugin info reporter.
 *
 * <p>Reports plugin info to the backend.
 */
public final class PluginInfoReporter {

    public final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("HttpImpl");

    /**
     * 将上报参数转为 JSON 列表后上报
     */
    public final void reportPluginInfo(Context context, int eventId, String requestUrl) {
        final String tenantKey = ZennoRioService.getInstance().getTenantKeyOrEmpty();
        HashMap reportInfo = ReportParamsBuilder.buildReportParams(context, tenantKey, requestUrl, eventId);
        // The body is always a JSON array, here holding a single report object.
        List<HashMap> reportList = new ArrayList<>(1);
        reportList.add(reportInfo);

        String reportBody = WLCGCommonUtils.toJSONString(reportList);
        WLLog.debug_d(logTag, "-->" + reportBody);

        UrlProtocol urlProtocol = (UrlProtocol) WLCGProtocolService.getService(UrlProtocol.class);
        // If no UrlProtocol service is registered, the report is only logged as an error and
        // nothing is sent.
        if (urlProtocol != null) {
            HttpRequestFactory
                    .INSTANCE
                    .getDefaultTimeoutHttpRequest()
                    .postJsonWithHeaders(urlProtocol.reportPluginInfoUrl,
                            reportBody,
                            WLCGSignUtils.getRequestHeader(tenantKey),
                            new PostCallback(this));
        } else {
            WLLog.e(logTag, "WLCGUrlProtocol is null");
        }
    }
}
