/*
 * Converts little-endian PCM buffers to 16-bit samples, resamples them from inputSampleRate to
 * outputSampleRate by linear interpolation when the two differ, and writes them back as bytes. The
 * result goes to the wrapped detector with the same timestamp, and start and stop are passed
 * straight through. An empty input yields an empty output buffer.
 */
package app.audio.convert;

import app.util.EmptyState;
import app.vad.SegmentListener;
import app.vad.VadDetector;

import kotlin.jvm.internal.Intrinsics;

public final class PcmResampler implements VadDetector {
    public final VadDetector vad;
    public final EmptyState resampler;
    public final int inputSampleRate;
    public final int outputSampleRate;
    public final int bitsPerSample;

    public PcmResampler(VadDetector vad, EmptyState resampler, int inputSampleRate,
                int outputSampleRate, int bitsPerSample) {
        Intrinsics.checkNotNullParameter(vad, "vad");
        Intrinsics.checkNotNullParameter(resampler, "resampler");

        this.vad = vad;
        this.resampler = resampler;
        this.inputSampleRate = inputSampleRate;
        this.outputSampleRate = outputSampleRate;
        this.bitsPerSample = bitsPerSample;
    }

    @Override
    public void process(byte[] audioSamples, long timeUs, SegmentListener listener) {
        Intrinsics.checkNotNullParameter(audioSamples, "audioSamples");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // bitsPerSample 16 gives 2 bytes per sample; a value below 8 gives 0, and the next line
        // then throws ArithmeticException.
        int bytesPerSample = bitsPerSample / 8;
        // A trailing partial sample is dropped: 1001 bytes at 2 bytes per sample give 500 samples.
        short[] pcmSamples = new short[audioSamples.length / bytesPerSample];
        // Little-endian samples are assembled byte by byte
        for (int sampleIndex = 0, byteIndex = 0; sampleIndex < pcmSamples.length; sampleIndex++) {
            short shortSample = 0;
            for (int byteOffset = 0; byteOffset < bytesPerSample; byteOffset++, byteIndex++) {
                // Masking with 0xff keeps each byte unsigned before shifting, so bytes 0x34 then
                // 0x12 form 0x1234 without sign extension.
                short part = (short) (audioSamples[byteIndex] & 0xff);
                part = (short) (part << (byteOffset * 8));
                shortSample |= part;
            }
            pcmSamples[sampleIndex] = shortSample;
        }
        if (inputSampleRate != outputSampleRate) {
            // For 480 samples going from 48000 to 16000 Hz, 480 / 48000 * 16000 rounds to 160
            // output samples, and ratio is then 160 / 480.
            int newLength =
                Math.round((float) pcmSamples.length / inputSampleRate * outputSampleRate);
            float ratio = (float) newLength / pcmSamples.length;
            short[] newSamples = new short[newLength];
            for (int index = 0; index < newLength; index++) {
                float position = index / ratio;
                int start = (int) position;
                int end = start + 1;
                // Clamping end keeps the last output positions inside the input array.
                if (end >= pcmSamples.length) end = pcmSamples.length - 1;
                float fraction = position - start;
                // Interpolates between the two neighbouring input samples by the fractional part
                // of position.
                newSamples[index] = (short) (pcmSamples[start] + fraction * (pcmSamples[end] - pcmSamples[start]));
            }
            pcmSamples = newSamples;
        }
        byte[] bytes;
        // One-byte output keeps only the low byte of each sample; any other width is written as
        // two little-endian bytes.
        if (bytesPerSample == 1) {
            bytes = new byte[pcmSamples.length];
            for (int index = 0; index < bytes.length; index++)
                bytes[index] = (byte) pcmSamples[index];
        } else {
            bytes = new byte[pcmSamples.length * 2];
            for (int index = 0, offset = 0; index < pcmSamples.length; index++, offset += 2) {
                bytes[offset] = (byte) (pcmSamples[index] & 0xff);
                bytes[offset + 1] = (byte) ((pcmSamples[index] >> 8) & 0xff);
            }
        }
        vad.process(bytes, timeUs, listener);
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
