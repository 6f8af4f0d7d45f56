package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import app.image.BitmapCache;

import com.fenvivo.models.Media;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbnailsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Bitmap frame(PreviewGeneratorImpl generator, Media media, long bitTime) throws InterruptedException {
        CountDownLatch made = new CountDownLatch(1);
        assertNull(generator.getFrames(media, bitTime, bitTime, 64, 48, HostMedia.FULL, time -> {
            made.countDown();
            return kotlin.Unit.INSTANCE;
        }));
        assertTrue(made.await(30, TimeUnit.SECONDS));
        return generator.getFrames(media, bitTime, bitTime, 64, 48, HostMedia.FULL, time -> kotlin.Unit.INSTANCE);
    }

    /** The timeline's tiles are frames of the file at the bit's time, made once and then served from the cache. */
    @Test
    public void tilesAreFramesOfTheFileAtTheirTime() throws Exception {
        File file = HostMedia.colours(folder.getRoot(), "v.mp4", "red", "blue");
        // host: what the device's metadata retriever reports for the file
        DataSource source = DataSource.toDataSource(file.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        PreviewGeneratorImpl generator = new PreviewGeneratorImpl(RuntimeEnvironment.getApplication(),
                new VideoThumbnailer(), new BitmapCache(), CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
        Media media = HostMedia.video("m", file, 2000);

        Bitmap late = frame(generator, media, 1500);
        assertNotNull(late);
        assertEquals(64, late.getWidth());
        assertEquals(48, late.getHeight());
        int blue = late.getPixel(32, 24);
        assertTrue(Integer.toHexString(blue), Color.blue(blue) > 200 && Color.red(blue) < 60);
        int red = frame(generator, media, 200).getPixel(32, 24);
        assertTrue(Integer.toHexString(red), Color.red(red) > 200 && Color.blue(red) < 60);
    }
}
