/*
 * Registers a runtime receiver for ringer-mode change broadcasts and forwards each new mode to a
 * callback as a string tagged AudioRingerMode. register must come before unRegister, because the
 * receiver is kept in a field that unRegister uses to detach it and then clears.
 */
package com.obrevo.bussiness.config.service.impl;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.obrevo.bussiness.config.broadcast.AudioRingerModeReceiver;
import com.obrevo.bussiness.config.listener.BroadcastCallback;
import com.obrevo.bussiness.config.service.HandleBroadcastReceiverProtocol;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.entity.BroadcastCallbackEnum;

public class HandleBroadcastReceiverImpl implements HandleBroadcastReceiverProtocol {

    private static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG(HandleBroadcastReceiverImpl.class.getSimpleName());


    private AudioRingerModeReceiver mAudioRingerModeReceiver;

    @Override
    public void register(Context context, BroadcastCallback broadcastCallback) {
        WLLog.d(TAG, "register");
        // With a null context, no receiver is created or registered.
        if (context != null) {
            this.mAudioRingerModeReceiver = new AudioRingerModeReceiver(new AudioRingerModeReceiver.RingerModeCallback() {
                @Override
                public void onRingerModeUpdate(int ringerMode) {
                    // A null callback is allowed; ringer-mode updates are then dropped.
                    if (broadcastCallback != null) {
                        broadcastCallback.callback(BroadcastCallbackEnum.AudioRingerMode, String.valueOf(ringerMode));
                    }
                }
            });
            IntentFilter intentFilter = new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION);
            // From API 33 the overload that takes an export flag is used, marking the receiver as
            // exported so system broadcasts reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this.mAudioRingerModeReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this.mAudioRingerModeReceiver, intentFilter);
            }
        }

    }

    @Override
    public void unRegister(Context context) {
        WLLog.d(TAG, "unRegister");
        // Does nothing when no receiver is held. Nulling the field afterwards keeps a repeated
        // call from unregistering twice, which Android rejects with an exception.
        if (context != null && mAudioRingerModeReceiver != null) {
            context.unregisterReceiver(mAudioRingerModeReceiver);
            mAudioRingerModeReceiver = null;
        }
    }
}
