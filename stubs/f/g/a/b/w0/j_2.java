// Stand-in for ExoPlayer's AudioCapabilities under its obfuscated name: a(context) reads the sticky HDMI audio plug broadcast (PCM, 8 channels when none).
package f.g.a.b.w0;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;

public final class j_2 {
    private final int[] supportedEncodings;
    private final int maxChannelCount;

    private j_2(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings.clone();
        this.maxChannelCount = maxChannelCount;
    }

    /** getCapabilities */
    public static j_2 a(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0
                || intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS) == null) {
            return new j_2(new int[] {AudioFormat.ENCODING_PCM_16BIT}, 8);
        }
        return new j_2(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8));
    }
}
