/*
 * Signals that a loaded plugin failed the crash-SDK checks in onError.
 */
package fenlalia;

public final class PluginInstallException extends Exception {
    public PluginInstallException(String message) {
        super(message);
    }
}
