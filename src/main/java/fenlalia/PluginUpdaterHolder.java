/*
 * Holds the single GamePlugin instance, created when the class initialises.
 */
package fenlalia;

public abstract class PluginUpdaterHolder {
    public static final GamePlugin instance = new GamePlugin();
}
