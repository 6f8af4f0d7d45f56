package app.command.bit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import app.log.Logger;
import app.preview.HostMedia;
import app.vad.VadExtractor;
import app.vad.VadFactory;

import com.fenvivo.models.Bit;
import com.fenvivo.models.Media;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = HostMediaExtractor.class)
public class JumpCutBitTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static final Logger LOG = new Logger() {
        @Override
        public void debug(String tag, String message) {
        }

        @Override
        public void error(String tag, String message) {
            System.out.println(tag + ": " + message);
        }
    };

    /** A clip of speech, a pause and speech is replaced by two bits at its spoken parts; undo puts it back. */
    @Test
    public void speechPauseSpeechBecomesTwoBits() throws Exception {
        // host: the device's AAC decoder hands on PCM
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        Media media = HostMedia.video("m", HostMedia.withPicture(HostMedia.speech(folder.getRoot(), 1.2), "talk.mp4"), 6700);
        Bit before = HostMedia.bit("b0", media, 0, 1000);
        Bit clip = HostMedia.bit("b1", media, 0, 6700);
        Bit after = HostMedia.bit("b2", media, 1000, 1000);
        l.p.v<List<Bit>> bits = new l.p.v<>();
        bits.b(Arrays.asList(before, clip, after));
        JumpCutBit jumpCut = new JumpCutBit(bits, clip, media, new VadExtractor(new VadFactory(LOG), LOG));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> jumpCut.execute(continuation));
        ShadowLooper.idleMainLooper();
        List<Bit> cut = bits.a();
        assertEquals(cut.toString(), 4, cut.size());
        assertEquals(before, cut.get(0));
        assertEquals(after, cut.get(3));
        Bit first = cut.get(1);
        Bit second = cut.get(2);
        assertTrue(cut.toString(), first.getMediaStartOffset() > 550 && first.getMediaStartOffset() < 800);
        assertTrue(cut.toString(), second.getMediaStartOffset() - (first.getMediaStartOffset() + first.getLength()) > 1000);
        assertTrue(cut.toString(), second.getMediaStartOffset() + second.getLength() < 6700);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> jumpCut.undo(continuation));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(before, clip, after), bits.a());
    }
}
