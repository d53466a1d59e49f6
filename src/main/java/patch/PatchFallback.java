package patch;

/**
 * What to do when a patch update fails: start the whole-package update instead.
 */
public interface PatchFallback {
    /**
     * Starts the fallback; false when there is nothing to fall back to.
     */
    boolean fallbackToFullUpdate();
}
