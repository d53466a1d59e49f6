package patchcallback;

/**
 * Told when an update or patch cannot start (plugin not ready, install failed).
 */
public interface PatchErrorListener {
    /**
     * code and msg describe why the work could not start.
     */
    void error(int code, String msg);
}
