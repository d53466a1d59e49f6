/*
 * Relays broadcast callbacks to the service as generic method calls. Only the audio ringer mode
 * event is forwarded, with its data string passed through unchanged. Every other event kind is
 * ignored.
 */
package zennorio.bridge;

import com.obrevo.bussiness.config.listener.BroadcastCallback;
import com.eldanex.bridge.entity.BroadcastCallbackEnum;
import com.eldanex.bridge.entity.GenericMethodEnum;
import com.eldanex.gamesdk.ZennoRioService;

public final class BroadcastEventForwarder implements BroadcastCallback {
    public final ZennoRioService service;

    public BroadcastEventForwarder(ZennoRioService service) {
        this.service = service;
    }

    @Override // com.obrevo.bussiness.config.listener.BroadcastCallback
    public final void callback(BroadcastCallbackEnum event, String data) {
        switch (event) {
            case AudioRingerMode:
                this.service.callGenericMethod(GenericMethodEnum.updateAudioRingMode, data);
                return;
            // Other event kinds need no action here and are dropped silently.
            default:
                return;
        }
    }
}
