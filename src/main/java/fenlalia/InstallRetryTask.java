/*
 * Runnable that handleInstallFailure posts one second after a failed attempt; running it calls
 * startInstall again with the same listener, which raises installCount.
 */
package fenlalia;

import com.eldanex.gamesdk.listener.WLPluginInstallListener;

public final class InstallRetryTask implements Runnable {
    public final FenlaLia owner;
    public final WLPluginInstallListener listener;

    public InstallRetryTask(FenlaLia owner, WLPluginInstallListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.owner.startInstall(this.listener);
    }
}
