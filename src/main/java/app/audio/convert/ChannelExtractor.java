package app.audio.convert;

import app.vad.SegmentListener;
import app.vad.VadDetector;

import kotlin.jvm.internal.Intrinsics;

/**
 * Allows to process multichannel PCM format as mono by extracting data from [channel].
 */
public final class ChannelExtractor implements VadDetector {
    /**
     * Java-style class comment with the field rules: channelCount and bytesPerSample are used as
     * divisors in process, so a zero value fails with ArithmeticException.
     */
    public final VadDetector vad;
    public final int channelCount;
    public final int channel;
    public final int bytesPerSample;

    public ChannelExtractor(VadDetector vad, int channelCount, int channel, int bytesPerSample) {
        Intrinsics.checkNotNullParameter(vad, "vad");

        this.vad = vad;
        this.channelCount = channelCount;
        this.channel = channel;
        this.bytesPerSample = bytesPerSample;
    }

    @Override
    public void process(byte[] audioSamples, long timeUs, SegmentListener listener) {
        Intrinsics.checkNotNullParameter(audioSamples, "audioSamples");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Integer division drops trailing bytes. For example, 4000 bytes with channelCount 2 and
        // bytesPerSample 2 give frameCount 1000 and a 2000-byte output buffer.
        int frameCount = audioSamples.length / channelCount / this.bytesPerSample;
        byte[] newSamples = new byte[audioSamples.length / channelCount];
        for (int frame = 0; frame < frameCount; frame++) {
            for (int sampleByte = 0; sampleByte < this.bytesPerSample; sampleByte++) {
                newSamples[frame * this.bytesPerSample + sampleByte] =
                    audioSamples[frame * this.bytesPerSample * channelCount +
                            this.bytesPerSample * channel + sampleByte];
            }
        }
        // The extracted buffer is forwarded with the caller's timestamp unchanged.
        vad.process(newSamples, timeUs, listener);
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
