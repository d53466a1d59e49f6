/*
 * Clears the owning GamePlugin's installing flag, then starts its install again with a null
 * listener, so install sees the flag already cleared.
 */
package fenlalia;

import com.eldanex.gamesdk.listener.WLPluginInstallListener;

public final class ResetInstallStateTask implements Runnable {
    public final GamePlugin owner;

    public ResetInstallStateTask(GamePlugin owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.installing = false;
        this.owner.install((WLPluginInstallListener)null);
    }
}
