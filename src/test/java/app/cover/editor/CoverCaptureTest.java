package app.cover.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;

import app.binding.layouts.TimelinePlayerBinding;
import app.di.ClipExporterFactory;
import app.di.ExportConfigFactory;
import app.di.ExportPipelineFactory;
import app.di.MediaLoaderFactory;
import app.di.ThumbnailFactory;
import app.image.BitmapCache;
import app.media.file.FileModule;
import app.media.result.MediaManager;
import app.media.store2.ProjectRepository;
import app.preview.FrameSource;
import app.preview.ThumbnailExtractor;
import app.storage.di.StorageModule;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.models.Bit;
import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;
import com.fenvivo.models.Position;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Capturing a cover: the frame at the playhead of a real video, mirrored for the front camera, becomes the project's cover. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverCaptureTest {
    private Context context;
    private q.a.b.p.a root;

    /** The definitions of ModuleDefinition and AppModuleDefinition the cover editor uses, built by the app's factories. */
    private static final class CoverParts extends p.t.c.k_2 implements p.t.b.l_2 {
        CoverParts() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            q.a.b.l.a module = (q.a.b.l.a) value;
            define(module, BitmapCache.class, ExportConfigFactory.INSTANCE, q.a.b.h.c.Single);
            define(module, FrameSource.class, ThumbnailFactory.INSTANCE, q.a.b.h.c.Factory);
            define(module, ThumbnailExtractor.class, MediaLoaderFactory.INSTANCE, q.a.b.h.c.Factory);
            define(module, MediaManager.class, ExportPipelineFactory.INSTANCE, q.a.b.h.c.Single);
            define(module, CoverEditorViewModel.class, ClipExporterFactory.INSTANCE, q.a.b.h.c.Factory);
            return p.o_2.a;
        }

        private static void define(q.a.b.l.a module, Class<?> type, p.t.b.p_2 factory, q.a.b.h.c kind) {
            q.a.b.p.b.a(module.a, new q.a.b.h.a<>(module.a, p.t.c.p_2.a(type), null, factory, kind, p.q.i.f_4,
                    module.a(false, false), null, null, 384), false, 2);
        }
    }

    @After
    public void stopContainer() {
        q.a.b.g.c.a = null;
    }

    /** Starts the container's storage, file and cover parts as FenviVoApplication.onCreate does. */
    @Before
    public void startContainer() {
        q.a.b.g.c.a = null;
        context = RuntimeEnvironment.getApplication();
        q.a.b.g.c.b.a(new q.a.b.g.a());
        q.a.b.e app = new q.a.b.e(null);
        app.a.a.a_4.put(q.a.b.p.b.d.a, new q.a.b.p.b(q.a.b.p.b.d, true, new HashSet<>()));
        q.a.b.g.c.a.a(app);
        app.a.a(CoroutineUtils.listOf(CoroutineUtils.module(false, false, new q.a.a.a.a.b(context), 3)));
        app.a.a(CoroutineUtils.listOf(CoroutineUtils.module(false, false, new q.a.a.a.a.d(context), 3)));
        app.a.a(Arrays.asList(StorageModule.storageModule, FileModule.FILE_MODULE,
                CoroutineUtils.module(false, false, new CoverParts(), 3)));
        app.a.a.a();
        app.a.a();
        root = CoroutineUtils.getKoin(null).a.b();
    }

    /** Two seconds, 64x48: red then lime on the left, blue on the right half throughout. */
    private File makeVideo() throws Exception {
        File video = new File(context.getFilesDir(), "clip.mp4");
        Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-nostdin", "-v", "error", "-y",
                "-f", "lavfi", "-i", "color=c=red:s=64x48:d=1:r=25", "-f", "lavfi", "-i", "color=c=lime:s=64x48:d=1:r=25",
                "-filter_complex", "[0:v][1:v]concat=n=2:v=1,drawbox=x=32:y=0:w=32:h=48:color=blue:t=fill,format=yuv420p",
                "-c:v", "mpeg4", "-q:v", "2", video.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        // What the device's retriever reads from the file's header.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        return video;
    }

    private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void captureSavesTheMirroredFrameAtThePlayheadAsCover() throws Exception {
        File video = makeVideo();
        ProjectRepository projects = root.a(p.t.c.p_2.a(ProjectRepository.class), null, null);
        Position whole = new Position(0, 0, 1, 1, 0);
        Media clip = new Media("m1", MediaType.VIDEO, Uri.fromFile(video), null, 2000L, 64, 48, 0, CameraFacing.FRONT,
                0L, 0L, false, false);
        projects.deleteProject(new Project("p1", "Title", null, 1L, 2L, 3L, new Viewport(Kind.OldSchoolTV), false,
                new ArrayList<>(Arrays.asList(new Bit("b1", "m1", 1000L, 1000L, whole), new Bit("b2", "m1", 0L, 1000L, whole))),
                new ArrayList<>(Arrays.asList(clip)), new ArrayList<>()), null);

        CoverEditorViewModel viewModel = root.a(p.t.c.p_2.a(CoverEditorViewModel.class), null,
                () -> CoroutineUtils.parametersOf(new Object[] {"p1"}));
        runUntil(() -> viewModel.timelineData.getValue() != null);
        TimelinePlayerBinding binding = new TimelinePlayerBinding(null,
                LayoutInflater.from(context).inflate(com.fenvivo.R.layout.fragment_edit_cover, null));
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // The playhead half a second into the second bit, which plays the clip's first (red) second.
        viewModel.playbackPosition = 1500L;
        binding.previewButton.performClick();
        assertEquals(Boolean.TRUE, viewModel.recordingActive.getValue());
        runUntil(() -> viewModel.closeEvent.getValue() != null);

        Project saved = (Project) projects.findById("p1", null);
        assertNotNull(saved.getCoverMediaRef());
        Media cover = null;
        for (Media media : saved.getMedia()) {
            if (media.getId().equals(saved.getCoverMediaRef())) {
                cover = media;
            }
        }
        assertEquals(MediaType.IMAGE, cover.getKind());
        Bitmap image = BitmapFactory.decodeFile(cover.getUri().getPath());
        assertEquals(64, image.getWidth());
        // The clip's frame at 0.5 s (red | blue), mirrored: blue on the left, red on the right.
        int left = image.getPixel(8, 24);
        int right = image.getPixel(56, 24);
        assertTrue(Integer.toHexString(left), Color.blue(left) > 180 && Color.red(left) < 80 && Color.green(left) < 80);
        assertTrue(Integer.toHexString(right), Color.red(right) > 180 && Color.green(right) < 80 && Color.blue(right) < 80);
        assertEquals(Boolean.FALSE, viewModel.recordingActive.getValue());
    }
}
