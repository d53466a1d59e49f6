/*
 * Deferred call that registers a download-with-play listener on the game plugin. The listener is
 * stored at construction and handed over unchanged when the task runs.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.bridge.listener.DownloadWithPlayListener;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetDownloadWithPlayTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final DownloadWithPlayListener downloadCallBack;

    public SetDownloadWithPlayTask(ZennoRioService service, DownloadWithPlayListener downloadWithPlayListener) {
        super("setDownloadWithPlay");
        this.service = service;
        this.downloadCallBack = downloadWithPlayListener;
    }

    @Override
    public final void runImpl() {
        this.service.game.setDownloadWithPlay(this.downloadCallBack);
    }
}
