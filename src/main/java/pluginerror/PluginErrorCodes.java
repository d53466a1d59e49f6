package pluginerror;

/**
 * Error codes of the plugin install/update flow, by how they are reported.
 */
public final class PluginErrorCodes {
    /** Reported as ERROR. */
    public static final Integer[] ERROR_CODES = {-1018, -1019, -1020, -1022, -3102, -3103, -3104, 120, 221, 270};
    /** Reported as WARN. */
    public static final Integer[] WARN_CODES = {121, 225, 271};
    /** Patch failures after which the whole package may be tried instead. */
    public static final Integer[] FALLBACK_ERROR_CODES = {-3102, -3103, -3104};

    /**
     * Constants only. The fallback codes also appear in ERROR_CODES, so they are still reported as
     * errors.
     */
    private PluginErrorCodes() {
    }
}
