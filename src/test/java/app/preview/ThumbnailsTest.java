/*
 * Checks that preview frames come from real video files. PreviewGeneratorImpl serves tiles from a
 * cache and makes missing ones in the background. VideoThumbnailer opens sources from plain files,
 * document uris and content streams. HostMedia writes the files, and hosted registers their
 * metadata with the shadow retriever. Colour checks read the centre pixel of 64x48 frames, which
 * needs the native graphics mode to give real pixel data.
 */
package app.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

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
import java.io.IOException;
import java.io.InputStream;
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

    /**
     * A first getFrames call for an uncached time returns null and calls back once the frame is
     * made. After waiting up to 30 s for that, the same call must return the frame from the cache.
     */
    private static Bitmap frame(PreviewGeneratorImpl generator, Media media, long bitTime) throws InterruptedException {
        CountDownLatch made = new CountDownLatch(1);
        assertNull(generator.getFrames(media, bitTime, bitTime, 64, 48, HostMedia.FULL, time -> {
            made.countDown();
            return kotlin.Unit.INSTANCE;
        }));
        assertTrue(made.await(30, TimeUnit.SECONDS));
        return generator.getFrames(media, bitTime, bitTime, 64, 48, HostMedia.FULL, time -> kotlin.Unit.INSTANCE);
    }

    /** host: what the device's metadata retriever reports for the file (red then blue, 2 s, 320x240) */
    private static File hosted(File file) {
        // The metadata is keyed by the file's path, which is why it can be registered before the
        // file exists.
        DataSource source = DataSource.toDataSource(file.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        return file;
    }

    private static void assertBlue(Bitmap frame) {
        assertNotNull(frame);
        // (32, 24) is the centre of a 64x48 frame. A blue channel above 200 with red under 60
        // counts as blue.
        int blue = frame.getPixel(32, 24);
        assertTrue(Integer.toHexString(blue), Color.blue(blue) > 200 && Color.red(blue) < 60);
    }

    /** The timeline's tiles are frames of the file at the bit's time, made once and then served from the cache. */
    @Test
    public void tilesAreFramesOfTheFileAtTheirTime() throws Exception {
        File file = hosted(HostMedia.colours(folder.getRoot(), "v.mp4", "red", "blue"));
        PreviewGeneratorImpl generator = new PreviewGeneratorImpl(RuntimeEnvironment.getApplication(),
                new VideoThumbnailer(), new BitmapCache(), CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
        Media media = HostMedia.video("m", file, 2000);

        // 1500 ms falls in the second second of the red-then-blue clip, so the frame is blue. 200
        // ms falls in the first second, so it is red.
        Bitmap late = frame(generator, media, 1500);
        assertNotNull(late);
        assertEquals(64, late.getWidth());
        assertEquals(48, late.getHeight());
        assertBlue(late);
        int red = frame(generator, media, 200).getPixel(32, 24);
        assertTrue(Integer.toHexString(red), Color.red(red) > 200 && Color.blue(red) < 60);
    }

    /** A clip that could not be opened yet (still being written) opens when it is set again once written. */
    @Test
    public void aSourceThatFailedOpensWhenSetAgain() throws Exception {
        File file = hosted(new File(folder.getRoot(), "late.mp4"));
        Uri uri = Uri.fromFile(file);
        VideoThumbnailer thumbnailer = new VideoThumbnailer();
        // The file does not exist yet, so setSource must throw IllegalArgumentException and leave
        // the thumbnailer usable.
        assertThrows(IllegalArgumentException.class, () -> thumbnailer.setSource(RuntimeEnvironment.getApplication(), uri));
        // Writes the clip under the same name. The second setSource on the same thumbnailer must
        // then open it.
        HostMedia.colours(folder.getRoot(), "late.mp4", "red", "blue");
        thumbnailer.setSource(RuntimeEnvironment.getApplication(), uri);
        assertBlue(thumbnailer.getFrame(1500, 64, 48, HostMedia.FULL));
    }

    /** A clip picked from the device's shared storage (a documents uri of the primary volume) is read from that volume. */
    @Test
    public void aDocumentOfThePrimaryVolumeIsReadFromIt() throws Exception {
        String authority = VideoThumbnailer.UriAuthorities.EXTERNAL_STORAGE;
        // Registers a documents provider with the external-storage authority, so that the document
        // uri below resolves to a known provider.
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = authority;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        hosted(HostMedia.colours(movies, "a.mp4", "red", "blue"));
        VideoThumbnailer thumbnailer = new VideoThumbnailer();
        // The document id "primary:Movies/a.mp4" names Movies/a.mp4 on the primary volume. A blue
        // frame shows that the file written there was read.
        thumbnailer.setSource(RuntimeEnvironment.getApplication(), DocumentsContract.buildDocumentUri(authority, "primary:Movies/a.mp4"));
        assertBlue(thumbnailer.getFrame(1500, 64, 48, HostMedia.FULL));
    }

    /** A clip whose content stream breaks off while it is copied leaves no copy behind in the app's storage. */
    @Test
    public void aBrokenCopyLeavesNoFile() {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://media.example/video/7");
        // The stream gives 100000 zero bytes and then throws on the next read, as a provider
        // closing mid-copy would.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new InputStream() {
            private int left = 100000;

            @Override
            public int read() throws IOException {
                if (--left < 0) {
                    throw new IOException("stream closed by the provider");
                }
                return 0;
            }
        });
        // The failure must reach the caller as a RuntimeException.
        assertThrows(RuntimeException.class, () -> new VideoThumbnailer().setSource(app, uri));
        // Both the files and the cache directories must be empty after the failed copy.
        assertArrayEquals(new String[0], app.getFilesDir().list());
        assertArrayEquals(new String[0], app.getCacheDir().list());
    }
}
