/*
 * Runs a jump cut command directly on a LiveData list of bits, with shadows for the device's
 * extractor and codecs. The result is compared with the speech segments a detector finds in the
 * same file. Speech with a pause in it must become two bits, each within 25 ms of its segment,
 * with one codec released and undo restoring the list. A clip with sound throughout must stay one
 * bit.
 */
package app.command.bit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaFormat;

import app.log.Logger;
import app.preview.HostMedia;
import app.vad.VadExtractor;
import app.vad.VadFactory;
import app.vad.VoiceSegment;
import app.vad.VoiceSegmentsTest;

import com.fenvivo.models.Bit;
import com.fenvivo.models.Media;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = {HostMediaExtractor.class, JumpCutBitTest.HostMediaCodec.class})
public class JumpCutBitTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Drops debug lines and prints errors, so a failing run shows what the extractor and factory
    // logged as errors.
    static final Logger LOG = new Logger() {
        @Override
        public void debug(String tag, String message) {
        }

        @Override
        public void error(String tag, String message) {
            System.out.println(tag + ": " + message);
        }
    };

    /** Host part: the device's codecs, counting the ones given back. */
    @Implements(MediaCodec.class)
    public static class HostMediaCodec extends ShadowMediaCodec {
        /**
         * Static, so it counts releases from every codec in the process.
         */
        static int released;

        @Implementation
        protected void native_release() {
            released++;
        }
    }

    /** A clip of speech, a pause and speech is replaced by two bits at its spoken parts, its decoder released; undo puts it back. */
    @Test
    public void speechPauseSpeechBecomesTwoBits() throws Exception {
        // host: the device's AAC decoder hands on PCM
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        java.io.File file = HostMedia.withPicture(HostMedia.speech(folder.getRoot(), 1.2), "talk.mp4");
        Media media = HostMedia.video("m", file, 6700);
        // where the detector finds speech in the file's own audio
        List<VoiceSegment> spoken = VoiceSegmentsTest.detect(HostMedia.pcm(file, 44100, 2), 44100, 2, 1024);
        // The clip sits between two bits of the same media. That lets the test check that only the
        // clip is replaced and that its neighbours stay at indexes 0 and 3.
        Bit before = HostMedia.bit("b0", media, 0, 1000);
        Bit clip = HostMedia.bit("b1", media, 0, 6700);
        Bit after = HostMedia.bit("b2", media, 1000, 1000);
        androidx.lifecycle.MutableLiveData<List<Bit>> bits = new androidx.lifecycle.MutableLiveData<>();
        bits.setValue(Arrays.asList(before, clip, after));
        JumpCutBit jumpCut = new JumpCutBit(bits, clip, media, new VadExtractor(new VadFactory(LOG), LOG));

        // Reset here because the count is static and survives from earlier runs.
        HostMediaCodec.released = 0;
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> jumpCut.execute(continuation));
        // The command's list update is posted, so the looper is idled before the bits are read.
        ShadowLooper.idleMainLooper();
        // the decoder goes back to the device
        assertEquals(1, HostMediaCodec.released);
        List<Bit> cut = bits.getValue();
        // The list itself is the failure message, so a failure shows what the cut produced.
        assertEquals(cut.toString(), 4, cut.size());
        assertEquals(before, cut.get(0));
        assertEquals(after, cut.get(3));
        Bit first = cut.get(1);
        Bit second = cut.get(2);
        // Guards the loop below, which reads exactly two segments.
        assertEquals(2, spoken.size());
        // each bit starts and ends within 25 ms of its spoken part
        for (int i = 0; i < 2; i++) {
            Bit part = cut.get(1 + i);
            // Offsets are in ms and segment bounds in µs, so the offset is multiplied by 1000. A
            // bit starting at 1200 ms is 1200000 µs and must lie within 25000 µs of startMicros.
            assertTrue(cut + " " + spoken, Math.abs(part.getMediaStartOffset() * 1000 - spoken.get(i).startMicros) <= 25_000);
            assertTrue(cut + " " + spoken, Math.abs((part.getMediaStartOffset() + part.getLength()) * 1000 - spoken.get(i).endMicros) <= 25_000);
        }

        // Undo on the same command must give back the original three objects, in order, compared
        // by equals.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> jumpCut.undo(continuation));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(before, clip, after), bits.getValue());
    }

    /** A clip that sounds from its first moment to its last stays one bit. */
    @Test
    public void soundFromStartToEndStaysOneBit() throws Exception {
        // Each 8192-byte codec buffer holds one 4096-byte extractor sample, and the lambda copies
        // the input to the output unchanged.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        Media media = HostMedia.video("m", HostMedia.colours(folder.getRoot(), "tone.mp4", "red", "green"), 2000);
        Bit clip = HostMedia.bit("b", media, 0, 2000);
        androidx.lifecycle.MutableLiveData<List<Bit>> bits = new androidx.lifecycle.MutableLiveData<>();
        bits.setValue(Arrays.asList(clip));
        JumpCutBit jumpCut = new JumpCutBit(bits, clip, media, new VadExtractor(new VadFactory(LOG), LOG));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> jumpCut.execute(continuation));
        ShadowLooper.idleMainLooper();
        List<Bit> cut = bits.getValue();
        assertEquals(cut.toString(), 1, cut.size());
        // Offset plus length reaching 2000 ms shows the bit still runs to the clip's end, not
        // merely that one bit is left.
        assertEquals(cut.toString(), 2000, cut.get(0).getMediaStartOffset() + cut.get(0).getLength());
    }
}
