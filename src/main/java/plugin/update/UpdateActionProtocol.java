package plugin.update;

import com.obrevo.utils.WLCGTAGUtils;

/**
 * Sends plugin update actions; url is copied from UrlProtocol before each post.
 */
public final class UpdateActionProtocol {
    public final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("UpdateActionReport");
    /**
     * Null until it is set from UrlProtocol.url.
     */
    public String url;
}
