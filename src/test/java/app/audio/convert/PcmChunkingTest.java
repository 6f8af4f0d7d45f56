/*
 * Runs 16-bit little-endian PCM through a resampler and through a frame chunker, each ending in a
 * recording sink, and checks the bytes and start times passed on. The sink keeps the calls in
 * order, so index 0 is the first chunk.
 */
package app.audio.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.util.EmptyState;
import app.vad.SegmentListener;
import app.vad.SegmentTracker;
import app.vad.VadDetector;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class PcmChunkingTest {
    /** Keeps what reaches the end of a chain. */
    static final class Received implements VadDetector {
        /**
         * Grows in step with times, one entry per process call, so the same index pairs a chunk
         * with its start time.
         */
        final List<byte[]> chunks = new ArrayList<>();
        final List<Long> times = new ArrayList<>();

        @Override
        public void process(byte[] bytes, long timeUs, SegmentListener listener) {
            chunks.add(bytes);
            times.add(timeUs);
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }
    }

    /**
     * Packs two bytes per sample, low byte first, and returns the buffer's whole backing array.
     */
    private static byte[] pcm(short... samples) {
        ByteBuffer buffer = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short sample : samples) {
            buffer.putShort(sample);
        }
        return buffer.array();
    }

    /** Resampling reads little-endian samples, including negative ones, and interpolates between neighbours. */
    @Test
    public void resamplerInterpolatesLittleEndianSamples() {
        Received received = new Received();
        // At twice the rate, even outputs copy the input and odd outputs average it with the next
        // sample. So 0 and 1000 give 500, 1000 and -1000 give 0, and the last sample, which has no
        // next one, repeats -1000.
        new PcmResampler(received, new EmptyState(), 8000, 16000, 16)
                .process(pcm((short) 0, (short) 1000, (short) -1000), 5000L, new SegmentTracker(0, 0));
        assertArrayEquals(pcm((short) 0, (short) 500, (short) 1000, (short) 0, (short) -1000, (short) -1000),
                received.chunks.get(0));
        assertEquals(5000L, (long) received.times.get(0));
    }

    /** Chunks are frameCount frames long; a tail waits for the next call and every chunk carries its own start time. */
    @Test
    public void chunkerCarriesTailsAndTimesChunksInFrames() {
        Received received = new Received();
        // 160 frames of 2 bytes at 16 kHz: 10 ms chunks of 320 bytes
        FrameChunker chunker = new FrameChunker(received, 160, 2, 16000);
        byte[] first = new byte[500];
        for (int i = 0; i < first.length; i++) {
            first[i] = (byte) i;
        }
        SegmentTracker tracker = new SegmentTracker(0, 0);
        chunker.process(first, 0L, tracker);
        // 500 bytes are 250 frames, 15.625 ms
        chunker.process(new byte[500], 15625L, tracker);
        // The first call passed on one 320-byte chunk at 0 and kept 180 bytes. The 180 plus 500
        // new bytes make two chunks, timed at 10000 and 20000 µs counted from the tail's start,
        // and leave 40 bytes waiting.
        assertEquals(3, received.chunks.size());
        assertEquals(List.of(0L, 10000L, 20000L), received.times);
        assertEquals(320, received.chunks.get(1).length);
        assertEquals(first[320], received.chunks.get(1)[0]);
    }
}
