package delta;

/**
 * A patch could not be applied to the base plugin (LocalPatchUpdater reports it as -3104).
 */
public class PatchException extends Exception {
    /**
     * Only a message is kept, with no cause.
     */
    public PatchException(String message) {
        super(message);
    }
}
