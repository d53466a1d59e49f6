package config;

/**
 * Folder names of the plugin update caches, under the app's data folder.
 */
public final class CacheDirConfig {
    /** Downloads of an update in progress. */
    public static final String CACHE_DIR_NAME = "wl_plugin_update";
    /** Whole plugin files kept per version (whole_cache.dat + md5.dat), for rollback. */
    public static final String WHOLE_CACHE_DIR = "wl_plugin_whole_cache";
    /** Patch files kept per version (patch_cache.dat + md5.dat), for rollback. */
    public static final String PATCH_CACHE_DIR = "wl_plugin_patch_cache";

    /**
     * Private so the class is never instantiated; it holds only folder-name constants.
     */
    private CacheDirConfig() {
    }
}
