// Stand-in for ExoPlayer's AudioBecomingNoisyManager (a name the code never spells; m here): a the context, b the receiver that pauses the player, c whether b is registered (the code never turns it on).
package f.g.a.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

public final class m {
    public final Context a;
    public final BroadcastReceiver b;
    public boolean c;

    m(Context context, final Handler eventHandler, final r0 player) {
        Context applicationContext = context.getApplicationContext();
        this.a = applicationContext != null ? applicationContext : context;
        this.b = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                    eventHandler.post(() -> player.b(false));
                }
            }
        };
    }
}
