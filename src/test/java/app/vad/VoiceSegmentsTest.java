/*
 * Tests voice detection in two steps. The first is SegmentTracker alone, which pairs start and end
 * marks into VoiceSegments. The second is the detect helper, which feeds 16-bit PCM to a
 * VadDetector from VadFactory in fixed-size buffers, stamps each buffer with its start time in
 * microseconds, and returns what the tracker gathered. LOG is a logger that drops everything.
 */
package app.vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.log.Logger;
import app.preview.HostMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.Arrays;
import java.util.List;

public class VoiceSegmentsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static final Logger LOG = new Logger() {
        @Override
        public void debug(String tag, String message) {
        }

        @Override
        public void error(String tag, String message) {
        }
    };

    /** A segment opens at the bit's start (ms, kept in µs) until a start is marked; each end closes one segment. */
    @Test
    public void trackerPairsStartsAndEnds() {
        SegmentTracker tracker = new SegmentTracker(9000, 1000);
        tracker.markEnd(1_500_000);
        tracker.markStart(2_000_000);
        tracker.markEnd(3_000_000);
        assertEquals(Arrays.asList(new VoiceSegment(1_000_000, 1_500_000), new VoiceSegment(2_000_000, 3_000_000)),
                tracker.segments);
        // A value of -1 means no segment is open after the last end.
        assertEquals(-1, tracker.segmentStart);
    }

    public static List<VoiceSegment> detect(byte[] pcm, int rate, int channels, int framesPerBuffer) {
        VadDetector detector = new VadFactory(LOG).create(rate, channels, 2);
        SegmentTracker tracker = new SegmentTracker(100_000, 0);
        detector.start();
        // Each sample takes two bytes per channel, so 1024 stereo frames make 4096 bytes.
        int bytes = framesPerBuffer * channels * 2;
        for (int offset = 0; offset < pcm.length; offset += bytes) {
            // A buffer's start in µs is its frame index divided by the rate. For example, 4096
            // stereo bytes are 1024 frames, and 1024 × 1_000_000 / 44100 = 23219 µs with integer
            // division. The last buffer may be shorter than the rest.
            detector.process(Arrays.copyOfRange(pcm, offset, Math.min(pcm.length, offset + bytes)),
                    offset / (channels * 2) * 1_000_000L / rate, tracker);
        }
        detector.stop();
        return tracker.segments;
    }

    /**
     * Stereo 44.1 kHz speech goes through channel extraction, resampling and chunking to the detector: two spoken
     * parts give two segments, at the same times whether the decoder hands over small or large buffers.
     */
    @Test
    public void speechPauseSpeechGivesTwoSegmentsWhateverTheBufferSize() throws Exception {
        byte[] pcm = HostMedia.pcm(HostMedia.speech(folder.getRoot(), 1.2), 44100, 2);
        List<VoiceSegment> small = detect(pcm, 44100, 2, 1024);
        List<VoiceSegment> large = detect(pcm, 44100, 2, 44100);
        assertEquals(small.toString(), 2, small.size());
        assertEquals(large.toString(), 2, large.size());
        for (int i = 0; i < 2; i++) {
            // Buffer size may shift a boundary by at most 10 ms.
            assertTrue(small + " " + large, Math.abs(small.get(i).startMicros - large.get(i).startMicros) <= 10_000);
            assertTrue(small + " " + large, Math.abs(small.get(i).endMicros - large.get(i).endMicros) <= 10_000);
        }
        // the first words start after the 0.6 s lead-in; the pause lies between the segments
        assertTrue(small.toString(), small.get(0).startMicros > 550_000 && small.get(0).startMicros < 800_000);
        assertTrue(small.toString(), small.get(1).startMicros - small.get(0).endMicros > 1_000_000);
    }
}
