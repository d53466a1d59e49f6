package pluginupdate;

/**
 * Where an update file comes from: a local path or a URL to download.
 */
public enum PluginSourceType {
    /**
     * A path on the device, used without a download.
     */
    LOCAL,
    REMOTE
}
