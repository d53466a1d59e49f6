/*
 * Keeps one shared SingleTest instance, created when this holder class is initialized.
 */
package app.plugin.util;

public abstract class SingleTestHolder {

    public static final SingleTest singleTest = new SingleTest();
}
