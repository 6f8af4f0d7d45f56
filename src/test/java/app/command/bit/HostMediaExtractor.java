/*
 * Takes the place of the platform's media extractor in tests. It decodes the whole file to 44.1
 * kHz stereo PCM up front and serves it as one track in 4096-byte samples. A sample index is the
 * only read position, and advance and seekTo move it.
 */
package app.command.bit;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import app.preview.HostMedia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Host part: the device's extractor for a file's audio track. Each sample is 1024 frames, as from an AAC
 * stream; the decoder registered next to it hands the samples on as PCM, so a sample here is its decoded PCM.
 */
@Implements(MediaExtractor.class)
public class HostMediaExtractor {
    static final int RATE = 44100;
    static final int CHANNELS = 2;
    /**
     * 1024 frames × 2 channels × 2 bytes = 4096 bytes.
     */
    static final int SAMPLE_BYTES = 1024 * CHANNELS * 2;
    private byte[] pcm = new byte[0];
    private int sample;

    @Implementation
    protected void setDataSource(String path) throws Exception {
        // A file: URI is turned into its path, and a plain path is used as given.
        pcm = HostMedia.pcm(new File(path.startsWith("file:") ? Uri.parse(path).getPath() : path), RATE, CHANNELS);
    }

    @Implementation
    protected int getTrackCount() {
        return 1;
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        return MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, RATE, CHANNELS);
    }

    @Implementation
    protected void selectTrack(int index) {
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        int start = sample * SAMPLE_BYTES;
        // Returns -1 for end of stream once past the data, which includes before any data source
        // is set.
        if (start >= pcm.length) {
            return -1;
        }
        // Only the last sample can be shorter than 4096 bytes.
        int size = Math.min(SAMPLE_BYTES, pcm.length - start);
        buffer.position(offset);
        buffer.put(pcm, start, size);
        return size;
    }

    @Implementation
    protected boolean advance() {
        sample++;
        return sample * SAMPLE_BYTES < pcm.length;
    }

    @Implementation
    protected long getSampleTime() {
        // Sample 43 starts at 43 × 1024 × 1000000 / 44100 = 998458 µs after truncation; past the
        // end the time is -1.
        return sample * SAMPLE_BYTES < pcm.length ? sample * 1024L * 1_000_000L / RATE : -1;
    }

    @Implementation
    protected void seekTo(long timeUs, int mode) {
        // Rounds down to the sample holding the time: 1000000 µs gives 44100 / 1024 = 43, which
        // starts at 998458 µs.
        sample = (int) (timeUs * RATE / 1_000_000L / 1024);
    }

    @Implementation
    protected void release() {
    }
}
