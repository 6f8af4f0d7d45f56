package app.audio.convert;

import app.vad.SegmentListener;
import app.vad.VadDetector;

import kotlin.jvm.internal.Intrinsics;

/**
 * Allows to process multichannel PCM format as mono by extracting data from [channel].
 */
public final class ChannelExtractor implements VadDetector {
    /**
     * Java-style class comment with the field rules: bytesPerFrame and channelCount are used as
     * divisors in process, so a zero value fails with ArithmeticException.
     */
    public final VadDetector vad;
    public final int bytesPerFrame;
    public final int channel;
    public final int channelCount;

    public ChannelExtractor(VadDetector vad, int bytesPerFrame, int channel, int channelCount) {
        Intrinsics.checkNotNullParameter(vad, "vad");

        this.vad = vad;
        this.bytesPerFrame = bytesPerFrame;
        this.channel = channel;
        this.channelCount = channelCount;
    }

    @Override
    public void process(byte[] audioSamples, long duration, SegmentListener listener) {
        Intrinsics.checkNotNullParameter(audioSamples, "audioSamples");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Integer division drops trailing bytes. For example, 4000 bytes with bytesPerFrame 2 and
        // channelCount 2 give frameCount 1000 and a 2000-byte output buffer.
        int frameCount = audioSamples.length / bytesPerFrame / this.channelCount;
        byte[] newSamples = new byte[audioSamples.length / bytesPerFrame];
        for (int frame = 0; frame < frameCount; frame++) {
            for (int sampleByte = 0; sampleByte < this.channelCount; sampleByte++) {
                newSamples[frame * this.channelCount + sampleByte] =
                    audioSamples[frame * this.channelCount * bytesPerFrame +
                            this.channelCount * channel + sampleByte];
            }
        }
        // The extracted buffer is forwarded with the caller's duration value unchanged.
        vad.process(newSamples, duration, listener);
    }

    @Override
    public void start() {
        vad.start();
    }

    @Override
    public void stop() {
        vad.stop();
    }
}
