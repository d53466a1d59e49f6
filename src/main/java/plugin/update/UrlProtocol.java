package plugin.update;

import com.obrevo.solid.entity.constant.WLCGSDKUrlConstant;

/**
 * Where the plugin host reports to: the collectors and the plugin info / update action report
 * URLs (from the SDK settings).
 */
public final class UrlProtocol {
    public String collectUrl = WLCGSDKUrlConstant.COLLECT_URL;
    public String producerUrl = WLCGSDKUrlConstant.PRODUCER_URL;
    /** Plugin update action reports. */
    public String url = WLCGSDKUrlConstant.REPORT_PLUGIN_INFO_URL;
    /** Plugin install/update result reports. */
    public String reportPluginInfoUrl = WLCGSDKUrlConstant.REPORT_PLUGIN_INFO_URL;
}
