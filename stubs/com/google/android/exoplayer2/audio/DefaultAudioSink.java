// Stand-in for ExoPlayer's DefaultAudioSink: the stand-in player plays no audio, so capabilities and processors go unused.
package com.google.android.exoplayer2.audio;

public final class DefaultAudioSink {
    public DefaultAudioSink(AudioCapabilities audioCapabilities, AudioProcessor[] audioProcessors) {
        if (audioProcessors == null) {
            throw new NullPointerException("audioProcessors");
        }
    }
}
