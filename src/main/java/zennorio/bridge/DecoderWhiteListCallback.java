/*
 * Receives the device decode white list as a string and stores its parsed form on the service. It
 * then hands the raw string to the game plugin, either at once when the plugin is loaded or as a
 * queued task that runs later.
 */
package zennorio.bridge;

import android.text.TextUtils;

import com.obrevo.solid.entity.DeviceWhiteEntity;
import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGGsonUtils;
import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.WLCGGame;
import com.eldanex.bridge.listener.DeviceDecodeWhiteListListener;
import com.eldanex.gamesdk.ZennoRioService;

public final class DecoderWhiteListCallback implements DeviceDecodeWhiteListListener {
    public final InitIdleHandler idleHandler;

    public DecoderWhiteListCallback(InitIdleHandler initIdleHandler) {
        this.idleHandler = initIdleHandler;
    }

    @Override // com.eldanex.bridge.listener.DeviceDecodeWhiteListListener
    public final void onSuccess(String decodeWhiteListStr) {
        try {
            ZennoRioService zennoRio = this.idleHandler.service;
            // Parsing happens before the emptiness check, so deviceWhite is reassigned on every
            // success call, whatever the input.
            zennoRio.deviceWhite = (DeviceWhiteEntity) WLCGGsonUtils.parseObject(decodeWhiteListStr, DeviceWhiteEntity.class);
            if (!TextUtils.isEmpty(decodeWhiteListStr)) {
                WLCGGame game = zennoRio.game;
                if (game != null) {
                    game.setPluginDecoderWhiteList(decodeWhiteListStr);
                } else {
                    // plugin not loaded yet, apply the white list once it is
                    SetPluginDecoderWhiteListTask task = new SetPluginDecoderWhiteListTask(zennoRio, decodeWhiteListStr);
                    zennoRio.listenerHub.offerTask(task);
                }
            } else {
                WLLog.e(ZennoRioService.logTag, "setPluginDecoderWhiteList decoderWhiteListStr is empty");
            }
        } catch (Exception e) {
            // Any exception from parsing, the plugin call or queuing is logged with its stack and
            // not rethrown to the caller.
            WLLog.e(ZennoRioService.logTag, WLCGCommonUtils.getStackFromException(e));
        }
    }
}
