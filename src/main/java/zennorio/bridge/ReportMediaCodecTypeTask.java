/*
 * Named task that reports a media codec type string through the game object when runImpl executes.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class ReportMediaCodecTypeTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final String mediaCodecType;

    public ReportMediaCodecTypeTask(ZennoRioService service, String mediaCodecType) {
        super("report_getMediaCodecType");
        this.service = service;
        this.mediaCodecType = mediaCodecType;
    }

    @Override
    public final void runImpl() {
        // The first argument, 6418, is fixed in code; only the codec string varies from task to
        // task.
        service.game.reportToPaasInPlugin(6418, mediaCodecType);
    }
}
