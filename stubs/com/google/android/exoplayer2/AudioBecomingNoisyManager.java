// Stand-in for ExoPlayer's AudioBecomingNoisyManager: the context, the receiver that pauses the player, and whether it is registered (the code never turns it on).
package com.google.android.exoplayer2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioBecomingNoisyManager {
    public final Context context;
    public final BroadcastReceiver receiver;
    public boolean receiverRegistered;

    AudioBecomingNoisyManager(Context context, final Handler eventHandler, final SimpleExoPlayer player) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                    eventHandler.post(() -> player.setPlayWhenReady(false));
                }
            }
        };
    }
}
