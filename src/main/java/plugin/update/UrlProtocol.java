package plugin.update;

import com.obrevo.solid.entity.constant.WLCGSDKUrlConstant;

/**
 * Where the plugin host reports to and asks for updates: the collectors, the plugin info / update
 * action report URLs and the hot update host (from the SDK settings).
 */
public final class UrlProtocol {
    /**
     * Plain mutable fields, so settings can replace these defaults. url and reportPluginInfoUrl
     * start from the same constant.
     */
    public String collectUrl = WLCGSDKUrlConstant.COLLECT_URL;
    public String producerUrl = WLCGSDKUrlConstant.PRODUCER_URL;
    /** Plugin update action reports. */
    public String url = WLCGSDKUrlConstant.REPORT_PLUGIN_INFO_URL;
    /** Plugin install/update result reports. */
    public String reportPluginInfoUrl = WLCGSDKUrlConstant.REPORT_PLUGIN_INFO_URL;
    /** Plugin hot update task lists. */
    public String pluginUpdateUrl = WLCGSDKUrlConstant.PLUGIN_UPDATE_URL;
}
