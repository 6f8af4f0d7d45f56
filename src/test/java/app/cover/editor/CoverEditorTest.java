/*
 * Opens the cover editor through the app's navigation graph on a plain activity, with projects
 * stored in the application's container, and exercises its capture button. Capture must take
 * nothing on a project without bits. Given a frame under the playhead, it must save that frame,
 * mirrored for a front-camera clip, as image media set as the project's cover, then return to the
 * project manager with the project id. With no frame at the playhead, it must end processing and
 * stay on the editor. The videos are made with ffmpeg while the test runs.
 */
package app.cover.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.media.store.ProjectRepository;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.R;
import com.fenvivo.models.Bit;
import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;
import com.fenvivo.models.Position;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.cover.CoverEditorFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.koin.core.context.GlobalContext;


/**
 * The cover editor opened from the project manager by the app's navigation graph, over the container
 * FenviVoApplication starts, on a real video made by ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverEditorTest {
    /**
     * Stopping the container the application started lets the next test's application start it
     * again.
     */
    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stop();
    }

    /** Two seconds, 64x48: the first colour then the second on the left, blue on the right half throughout. */
    private static File makeVideo(String name, String first, String second) throws Exception {
        // Written under the app's files directory with the caller's name, so each video has its
        // own path.
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Two one-second 64x48 colour sources at 25 fps are concatenated into 50 frames. A box
        // then fills x 32 to 63 with blue, and the result is encoded as yuv420p MPEG-4 at quality
        // 2. inheritIO shows ffmpeg's errors in the test output.
        Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-nostdin", "-v", "error", "-y",
                "-f", "lavfi", "-i", "color=c=" + first + ":s=64x48:d=1:r=25", "-f", "lavfi", "-i", "color=c=" + second + ":s=64x48:d=1:r=25",
                "-filter_complex", "[0:v][1:v]concat=n=2:v=1,drawbox=x=32:y=0:w=32:h=48:color=blue:t=fill,format=yuv420p",
                "-c:v", "mpeg4", "-q:v", "2", video.getPath()).inheritIO().start();
        // A non-zero exit means there is no usable video, so the test stops here.
        assertEquals(0, ffmpeg.waitFor());
        // What the device's retriever reads from the file's header.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The metadata is keyed by path, so each video made gets its own duration, rotation and
        // size.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        return video;
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds of 25 ms, about 10 s, idling the main looper each round.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Set by open, and read by the tests for views and navigation.
     */
    private AppCompatActivity activity;
    private NavController nav;

    /** Stores the project and opens its cover editor from the project manager, as the graph does. */
    private CoverEditorFragment open(ArrayList<Bit> bits, Media... media) {
        // The repository comes from the root scope of the container the application started.
        ProjectRepository projects = CoroutineUtils.getKoin(null).getScopeRegistry().getRootScope().get(ProjectRepository.class, null, null);
        // Project p1 has timestamps 1, 2 and 3, an OldSchoolTV viewport, no cover, is not deleted,
        // holds the given bits and media, and has no widgets.
        projects.saveProject(new Project("p1", "Title", null, 1L, 2L, 3L, new Viewport(Kind.OldSchoolTV), false,
                bits, new ArrayList<>(Arrays.asList(media)), new ArrayList<>()), null);

        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        // commitNow attaches the host at once, so its NavController can be read on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.navigation.nav_graph);
        // Starting at the project manager puts it beneath the cover editor on the back stack, so a
        // finished capture can return to it.
        graph.setStartDestination(R.id.project_manager);
        ((FragmentNavigator.Destination) graph.findNode(R.id.editor)).setClassName(Fragment.class.getName());
        nav.setGraph(graph);
        ShadowLooper.idleMainLooper();
        Bundle arguments = new Bundle();
        arguments.putString("projectId", "p1");
        // The cover editor reads the project id from this argument, under the same key the manager
        // later gets back.
        nav.navigate(R.id.action_project_manager_to_cover_editor, arguments);
        ShadowLooper.idleMainLooper();
        return (CoverEditorFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A project with no bits yet: capture takes no frame and the editor stays open. */
    @Test
    public void captureOnAProjectWithNoBitsTakesNothing() throws Exception {
        CoverEditorFragment editor = open(new ArrayList<>());
        runUntil(() -> editor.getViewModel().timelineData.getValue() != null);
        editor.binding.captureButton.performClick();
        ShadowLooper.idleMainLooper();
        // The flag reads FALSE, not null, and the destination has not changed.
        assertEquals(Boolean.FALSE, editor.getViewModel().recordingActive.getValue());
        assertEquals(R.id.cover_editor, nav.getCurrentDestination().getId());
    }

    @Test
    public void captureSavesTheMirroredFrameAtThePlayheadAsCoverAndReturnsTheProjectId() throws Exception {
        ProjectRepository projects = CoroutineUtils.getKoin(null).getScopeRegistry().getRootScope().get(ProjectRepository.class, null, null);
        Position whole = new Position(0, 0, 1, 1, 0);
        // Both clips are front-camera videos, so a frame captured from them comes out mirrored.
        Media clip = new Media("m1", MediaType.VIDEO, Uri.fromFile(makeVideo("clip.mp4", "red", "lime")), null, 2000L, 64, 48, 0,
                CameraFacing.FRONT, 0L, 0L, false, false);
        Media other = new Media("m2", MediaType.VIDEO, Uri.fromFile(makeVideo("other.mp4", "yellow", "white")), null, 2000L, 64, 48, 0,
                CameraFacing.FRONT, 0L, 0L, false, false);
        // Half seconds of two front-camera clips: the fourth bit from the start of one, the others from along the other.
        ArrayList<Bit> bits = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Bits 0 to 7 are each 500 ms long. Bit 3 plays m1 from 0, and the others play m2 from
            // i × 200 ms, so bit 5 starts m2 at 1000 ms. Placed end to end, bit 3 spans 1500 to
            // 2000 ms.
            bits.add(new Bit("b" + i, i == 3 ? "m1" : "m2", i == 3 ? 0L : i * 200L, 500L, whole));
        }
        CoverEditorFragment editor = open(bits, clip, other);
        CoverEditorViewModel viewModel = editor.getViewModel();
        runUntil(() -> viewModel.timelineData.getValue() != null);
        // The playhead in the fourth bit, a quarter second into the first clip's first (red) second.
        viewModel.playbackPosition = 1750L;
        // Capture at once, while the timeline's frames of both clips load through the same thumbnailer.
        editor.binding.timelineView.draw(new android.graphics.Canvas(Bitmap.createBitmap(
                editor.binding.timelineView.getWidth(), editor.binding.timelineView.getHeight(), Bitmap.Config.ARGB_8888)));
        // 1750 ms is 250 ms into bit 3, which starts m1 at 0, so the wanted frame is at 250 ms, in
        // the red first second. The draw above has started thumbnail loads that this capture now
        // overlaps.
        editor.binding.captureButton.performClick();
        // The flag is already on right after the click, with no looper idled.
        assertEquals(Boolean.TRUE, viewModel.recordingActive.getValue());
        runUntil(() -> nav.getCurrentDestination().getId() == R.id.project_manager);
        // The id arrives in the saved state of the project manager's back stack entry.
        assertEquals("p1", nav.getCurrentBackStackEntry().getSavedStateHandle().get("projectId"));
        assertEquals(Boolean.FALSE, viewModel.recordingActive.getValue());
        // The list refreshes the project's row, which now shows a cover rather than its ratio icon.
        int coverPadding = activity.getResources().getDimensionPixelSize(R.dimen.manage_video_item_cover_padding);
        RecyclerView list = activity.findViewById(R.id.rv_manage_projects);
        // The row counts as showing a cover once its preview's left padding equals this dimension;
        // the list's second child is the row checked.
        runUntil(() -> list.getChildCount() > 1
                && list.getChildAt(1).findViewById(R.id.preview).getPaddingLeft() == coverPadding);

        Project saved = (Project) projects.findById("p1", null);
        Media cover = null;
        // The cover is the media whose id matches the project's cover reference.
        for (Media media : saved.getMedia()) {
            if (media.getId().equals(saved.getCoverMediaRef())) {
                cover = media;
            }
        }
        assertEquals(MediaType.IMAGE, cover.getKind());
        Bitmap image = BitmapFactory.decodeFile(cover.getUri().getPath());
        // The saved frame keeps the video's 64-pixel width.
        assertEquals(64, image.getWidth());
        // The clip's frame at 0.25 s (red | blue), mirrored: blue on the left, red on the right.
        int left = image.getPixel(8, 24);
        int right = image.getPixel(56, 24);
        // Thresholds rather than exact values allow for the colour shifts of lossy MPEG-4 and
        // yuv420p encoding.
        assertTrue(Integer.toHexString(left), Color.blue(left) > 180 && Color.red(left) < 80 && Color.green(left) < 80);
        assertTrue(Integer.toHexString(right), Color.red(right) > 180 && Color.green(right) < 80 && Color.blue(right) < 80);
    }

    @Test
    public void captureWithNoFrameAtThePlayheadEndsProcessingAndStays() throws Exception {
        Media clip = new Media("m1", MediaType.VIDEO, Uri.fromFile(makeVideo("clip.mp4", "red", "lime")), null, 2000L, 64, 48, 0,
                CameraFacing.BACK, 0L, 0L, false, false);
        // A single back-camera bit spans the whole 2000 ms clip.
        CoverEditorFragment editor = open(new ArrayList<>(Arrays.asList(new Bit("b0", "m1", 0L, 2000L, new Position(0, 0, 1, 1, 0)))), clip);
        CoverEditorViewModel viewModel = editor.getViewModel();
        runUntil(() -> viewModel.timelineData.getValue() != null);
        // The playhead at the clip's very end, past its last frame.
        viewModel.playbackPosition = 2000L;
        // At 25 fps the 50 frames start every 40 ms and the last starts at 1960 ms, so no frame
        // starts at 2000.
        editor.binding.captureButton.performClick();
        // Processing must end even when there is no frame, with the flag back to FALSE.
        runUntil(() -> Boolean.FALSE.equals(viewModel.recordingActive.getValue()));
        assertEquals(R.id.cover_editor, nav.getCurrentDestination().getId());
        // The cover reference is still the null the project was saved with.
        assertNull(viewModel.project.getCoverMediaRef());
    }
}
