/*
 * Calls the crash SDK's init with the plugin application; both fields are set by
 * InstallLoadCallback.onError, so this task must run after a successful install.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class InitCrashSdkTask extends WLCGTaskRunnable {
    public final FenlaLia owner;

    public InitCrashSdkTask(FenlaLia owner) {
        super("initCrashSdk", -10);
        this.owner = owner;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.init(this.owner.application);
    }
}
