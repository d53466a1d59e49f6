package pluginupdate;

/**
 * Names and patch file prefixes of the plugin patch types (pluginutil.PluginTypeTable): a patch
 * file named "hdiff_..." is of type 1, "hdiffstream_..." of type 2, anything else of type 3.
 */
public final class PluginTypeResolver {
    /**
     * NAMES and PREFIXES share their index, so keep them in the same order.
     */
    private static final String[] NAMES = {"HDIFF", "HDIFF_STREAM", "DEFAULT"};
    private static final String[] PREFIXES = {"hdiff_", "hdiffstream_", "patch_"};

    private PluginTypeResolver() {
    }

    public static String prefixOf(int type) {
        // type is 1-based: 2 gives "hdiffstream_". 0 or above 3 throws
        // ArrayIndexOutOfBoundsException.
        return PREFIXES[type - 1];
    }

    public static String nameOf(int type) {
        return NAMES[type - 1];
    }
}
