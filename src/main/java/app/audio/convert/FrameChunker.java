/*
 * Regroups a stream of PCM buffers into chunks of frameCount frames before passing them to the
 * wrapped detector, carrying an incomplete tail across calls in pending together with its
 * timestamp. Each forwarded chunk gets a timestamp derived from the call's timeUs and the
 * per-frame duration, so downstream sees evenly spaced, equal-size buffers. start and stop are
 * forwarded unchanged.
 */
package app.audio.convert;

import app.timeline.coroutines.CoroutineUtils;
import app.vad.SegmentListener;
import app.vad.VadDetector;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FrameChunker implements VadDetector {
    public final long chunkDurationUs;
    public final int bytesPerFrame;
    public final VadDetector vad;
    public byte[] pending;
    public final int frameCount;
    public final float usPerFrame;
    public long pendingTimestamp;

    public FrameChunker(VadDetector vad, int frameCount, int bytesPerFrame, int sampleRate) {
        Intrinsics.checkNotNullParameter(vad, "vad");

        this.vad = vad;
        this.frameCount = frameCount;
        this.bytesPerFrame = bytesPerFrame;
        // Microseconds per frame: sampleRate 16000 gives 1000 / 16 = 62.5.
        this.usPerFrame = 1000f / (sampleRate / 1000F);
        // At that rate, frameCount 480 gives a chunk duration of 480 * 62.5 = 30000 µs.
        this.chunkDurationUs = CoroutineUtils.roundToLong(frameCount * usPerFrame);
        this.pending = new byte[0];
    }

    @Override
    public void process(byte[] audioSamples, long timeUs, SegmentListener listener) {
        Intrinsics.checkNotNullParameter(audioSamples, "audioSamples");
        Intrinsics.checkNotNullParameter(listener, "listener");

        final int chunkSize = frameCount * bytesPerFrame;
        long timeShiftUs = 0;

        if (pending.length != 0) {
            // If pending plus this input still cannot fill one chunk, the input is only appended
            // and nothing is forwarded.
            if (pending.length + audioSamples.length >= chunkSize) {
                // The merged data starts one pending duration before this call's timestamp.
                timeShiftUs = -CoroutineUtils.roundToLong(usPerFrame * (pending.length / bytesPerFrame));
            } else {
                pending = CoroutineUtils.plus(pending, audioSamples);
                return;
            }
        }

        byte[] merged = CoroutineUtils.plus(pending, audioSamples);
        // A zero or negative chunk size is rejected here; with zero, the split loop below would
        // never advance.
        if (chunkSize <= 0) {
            throw new IllegalArgumentException("size " + chunkSize + " must be greater than zero.");
        }

        // Split into chunks of chunkSize bytes; the last one may be shorter
        List<Byte> mergedBytes = new ArrayList<>(merged.length);
        for (byte value : merged) {
            mergedBytes.add(value);
        }
        int size = mergedBytes.size();
        List<byte[]> chunks = new ArrayList<>();
        // The start >= 0 test also ends the loop if start + chunkSize overflows to a negative
        // value.
        for (int start = 0; start >= 0 && start < size; start += chunkSize) {
            int end = start + Math.min(chunkSize, size - start);
            chunks.add((byte[]) ByteArrayMapper.INSTANCE.invoke(mergedBytes.subList(start, end)));
        }

        int index = 0;
        long timestamp;
        byte[] samples;
        for (byte[] chunk : chunks) {
            // Each later chunk is offset by one chunkDurationUs.
            timestamp = timeUs + timeShiftUs + (chunkDurationUs * index);
            samples = chunk;
            if (samples.length == chunkSize) {
                // The first full chunk completes the pending data and keeps its timestamp
                if (index == 0 && pending.length != 0) {
                    pending = new byte[0];
                    // pendingTimestamp was set by the earlier call, so the completed chunk keeps
                    // the start time of its first bytes rather than the shifted estimate.
                    timestamp = pendingTimestamp;
                }
                vad.process(samples, timestamp, listener);
            } else {
                // Keep the incomplete tail for the next call
                pending = samples;
                pendingTimestamp = timestamp;
            }
            index++;
        }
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
