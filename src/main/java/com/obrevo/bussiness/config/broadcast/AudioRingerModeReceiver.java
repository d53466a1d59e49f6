/*
 * Passes each ringer mode change to the callback given at construction, which is the only state
 * held. Intents with another action, and null intents, are ignored. If the mode extra is missing,
 * it is reported as RINGER_MODE_NORMAL.
 */
package com.obrevo.bussiness.config.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Reports each ringer mode change (silent, vibrate, normal).
 */
public class AudioRingerModeReceiver extends BroadcastReceiver {

    public interface RingerModeCallback {
        void onRingerModeUpdate(int ringerMode);
    }

    private final RingerModeCallback callback;

    public AudioRingerModeReceiver(RingerModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
            // The callback is called on the thread that delivers the broadcast; it must not be
            // null here.
            callback.onRingerModeUpdate(intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL));
        }
    }
}
