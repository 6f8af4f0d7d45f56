package com.fenvivo.ui.mediaimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import app.media.file.path.FilePathUtil;
import app.media.store2.MediaRepository;
import app.media.store2.ProjectRepository;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.R;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.mediaimport.widgets.CropMediaView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * The import and crop jobs, with the app's Application and container: the editor opens the import screen, the picker is answered with a
 * video, the video is copied into the app with its metadata; one of the project's shape lands on
 * the editor as "result_media_bundle", one of another shape goes through the crop screen first.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportCropJobsTest {
    private Context context;
    private q.a.b.p.a root;
    private FragmentActivity activity;
    private NavController nav;
    private Uri copy;

    @After
    public void stopContainer() {
        q.a.b.g.c.a = null;
    }

    /** The app's own Application has started the container. */
    @Before
    public void getContainer() {
        context = RuntimeEnvironment.getApplication();
        root = CoroutineUtils.getKoin(null).a.b();
    }

    private <T> T get(Class<T> type) {
        return root.a(p.t.c.p_2.a(type), null, null);
    }

    /**
     * Opens the import screen from the editor of a 16:9 project, answers the picker with a video of
     * the given size (its copy's metadata as a device would read it), or cancels it, and runs until
     * the editor shows again or the crop screen is reached.
     */
    private void importVideo(String width, String height, boolean pick) throws Exception {
        get(ProjectRepository.class).deleteProject(new Project("p1", "Title", null, 1L, 2L, 3L, new Viewport(Kind.Horizontal), false,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>()), null);

        File picked = new File(context.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3});
        }
        copy = Uri.fromFile(new File(get(FilePathUtil.class).buildPath("clip.mp4", MediaType.VIDEO)));
        for (DataSource source : new DataSource[]{DataSource.toDataSource(context, copy), DataSource.toDataSource(copy.getPath())}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4200");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            // a frame from the middle, where a thumbnail is taken
            ShadowMediaMetadataRetriever.addFrame(source, 2_100_000L, Bitmap.createBitmap(Integer.parseInt(width) / 10,
                    Integer.parseInt(height) / 10, Bitmap.Config.ARGB_8888));
        }

        // the app's graph, with a bare fragment in the editor's place
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.navigation.nav_graph);
        ((FragmentNavigator.Destination) graph.findNode(R.id.editor)).setClassName(Fragment.class.getName());
        graph.setStartDestination(R.id.editor);
        nav.setGraph(graph);
        Bundle args = new Bundle();
        args.putString("projectId", "p1");
        nav.navigate(R.id.action_editor_to_import, args);
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("f.h.a.FilePickerActivity", picker.intent.getComponent().getClassName());
        f.h.a.j.a file = new f.h.a.j.a();
        file.m = Uri.fromFile(picked);
        file.l = "clip.mp4";
        Intent answer = new Intent().putParcelableArrayListExtra("MEDIA_FILES", new ArrayList<>(Arrays.asList(file)));
        shadowOf(activity).receiveResult(picker.intent, pick ? Activity.RESULT_OK : Activity.RESULT_CANCELED, pick ? answer : null);
        runUntil(() -> nav.getCurrentDestination().getId() != R.id.import_video);
    }

    private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    private Media resultMedia(Bundle result) throws Exception {
        Media media = result.getParcelable("result_media");
        assertEquals(4200L, media.getDuration());
        assertEquals(copy, media.getUri());
        assertTrue(new File(copy.getPath()).exists());
        assertEquals(media, get(MediaRepository.class).findById(media.getId(), null));
        return media;
    }

    @Test
    public void videoOfTheProjectsShapeLandsOnTheEditor() throws Exception {
        importVideo("1280", "720", true);
        assertEquals(R.id.editor, nav.getCurrentDestination().getId());
        Bundle result = nav.getCurrentBackStackEntry().getSavedStateHandle().get("result_media_bundle");
        assertEquals(1280, resultMedia(result).getWidth());
        assertNull(result.get("result_cropping_region"));
    }

    @Test
    public void cancelledPickGoesBackWithoutResult() throws Exception {
        importVideo("1280", "720", false);
        assertEquals(R.id.editor, nav.getCurrentDestination().getId());
        assertFalse(nav.getCurrentBackStackEntry().getSavedStateHandle().contains("result_media_bundle"));
    }

    @Test
    public void videoOfAnotherShapeIsCroppedThenLandsOnTheEditor() throws Exception {
        importVideo("180", "320", true);
        assertEquals(R.id.crop_imported_media, nav.getCurrentDestination().getId());
        // the import screen is gone from the stack: the crop screen's result goes to the editor
        assertEquals(R.id.editor, nav.getPreviousBackStackEntry().getDestination().getId());

        View screen = activity.findViewById(R.id.crop_container).getRootView();
        runUntil(() -> ((CropMediaView) screen.findViewById(R.id.crop_container)).mediaCoverView.getDrawable() != null);
        // the 9:16 thumbnail fills the 16:9 frame's height, centred
        RectF shown = ((CropMediaView) screen.findViewById(R.id.crop_container)).getCroppingRegion();
        assertEquals(0f, shown.top, 0.01f);
        assertEquals(1f, shown.bottom, 0.01f);
        assertTrue(shown.left > 0.3f && shown.right < 0.7f);

        screen.findViewById(R.id.crop_confirm_button).performClick();
        runUntil(() -> nav.getCurrentDestination().getId() == R.id.editor);
        assertEquals(R.id.editor, nav.getCurrentDestination().getId());
        Bundle result = nav.getCurrentBackStackEntry().getSavedStateHandle().get("result_media_bundle");
        assertEquals(180, resultMedia(result).getWidth());
        assertEquals(shown, result.getParcelable("result_cropping_region"));
    }

    @Test
    public void closingTheCropScreenGoesBackWithoutResult() throws Exception {
        importVideo("180", "320", true);
        activity.findViewById(R.id.crop_close_image).performClick();
        runUntil(() -> nav.getCurrentDestination().getId() == R.id.editor);
        assertEquals(R.id.editor, nav.getCurrentDestination().getId());
        assertFalse(nav.getCurrentBackStackEntry().getSavedStateHandle().contains("result_media_bundle"));
    }
}
