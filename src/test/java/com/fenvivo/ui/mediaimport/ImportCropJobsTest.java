/*
 * Drives media import from the editor of a saved 16:9 project. start saves the project, marks it
 * recent, launches MainActivity and waits for the editor's bits. importVideo fires the timeline's
 * add action, answers the picker with a tiny file, and seeds ShadowMediaMetadataRetriever so the
 * app's copy reports the given size. addedBit then checks the stored Media through
 * MediaRepository. runUntil alternates main-looper idling with sleeps so background work can
 * finish, and Koin is stopped after each test.
 */
package com.fenvivo.ui.mediaimport;

import static com.fenvivo.AppHost.get;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.media.file.path.FilePathUtil;
import app.media.store.MediaRepository;
import app.media.store.ProjectRepository;
import app.prefs.RecentStore;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.R;
import com.fenvivo.models.Bit;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;
import com.fenvivo.models.Position;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.main.MainActivity;
import com.fenvivo.ui.mediaimport.widgets.CropMediaView;
import com.fenvivo.ui.permissions.PermissionsFragment;
import com.fenvivo.ui.timeline.TimelineEditorFragment;
import com.fenvivo.ui.timeline.UnitActionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.koin.core.context.GlobalContext;

import kotlin.Unit;

/**
 * The import and crop jobs from the app's start: the editor's "+" opens the import screen, the
 * picker is answered with a video, the video is copied into the app with its metadata; one of the
 * project's shape lands in the project as a bit, one of another shape goes through the crop screen
 * first and lands with its crop region.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportCropJobsTest {
    private MainActivity activity;
    private NavController nav;
    /**
     * Where the import is expected to copy the picked file. importVideo sets it and addedBit
     * compares it with the stored Media's Uri.
     */
    private Uri copy;

    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stop();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Tries up to 200 times, 50 ms apart (about 10 s), and does not fail by itself; callers
        // assert afterwards. The last idle runs work posted just as the condition became true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private int shown() {
        return nav.getCurrentDestination().getId();
    }

    /** The bits of the project open in the editor. */
    private List<Bit> bits() {
        TimelineEditorFragment editor = (TimelineEditorFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getChildFragmentManager().getPrimaryNavigationFragment();
        // The LiveData value is null until the editor has loaded the project, which start waits
        // for.
        return TimelineEditorFragment.getEditorViewModel(editor).getRecorder().getBitsLiveData().getValue();
    }

    /** Starts the app on the editor of a 16:9 project with the permissions granted. */
    private void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsFragment.requiredPermissions);
        get(ProjectRepository.class).saveProject(new Project("p1", "Title", null, 1L, 2L, 3L, new Viewport(Kind.Horizontal), false,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>()), null);
        get(RecentStore.class).setRecent("p1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.fragment_container);
        // Both conditions are needed: the editor destination can show before its bits have been
        // loaded.
        runUntil(() -> shown() == R.id.editor && bits() != null);
    }

    /**
     * Taps the editor's "+", answers the picker with a video of the given name and size (its copy's
     * metadata as a device would read it) or cancels it, and runs until the editor shows again or the
     * crop screen is reached.
     */
    private void importVideo(String name, String width, String height, boolean pick) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Three bytes are enough, because size and frames come from the shadow retriever rather
        // than from decoding.
        File picked = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The copy keeps the picked file's name inside the app's video directory.
        copy = Uri.fromFile(new File(get(FilePathUtil.class).buildPath(name, MediaType.VIDEO)));
        // The metadata is registered under both the Uri and the path data source, so it is found
        // whichever way the copy is opened.
        for (DataSource source : new DataSource[]{DataSource.toDataSource(app, copy), DataSource.toDataSource(copy.getPath())}) {
            // A duration of 4200 ms puts the middle frame at 2_100_000 µs. The frame is a tenth of
            // the size, so 1280x720 gives 128x72 and 180x320 gives 18x32.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4200");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            // a frame from the middle, where a thumbnail is taken
            ShadowMediaMetadataRetriever.addFrame(source, 2_100_000L, Bitmap.createBitmap(Integer.parseInt(width) / 10,
                    Integer.parseInt(height) / 10, Bitmap.Config.ARGB_8888));
        }
        // the editor's "+": the handler of the timeline's add action
        new UnitActionHandler(3, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment()).invoke(Unit.INSTANCE);
        // The add action only navigates; the picker is started once the import screen is up.
        runUntil(() -> shown() == R.id.import_video);

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must have been started for a result and must target the component class this
        // name gives.
        assertEquals("f.h.a.FilePickerActivity", picker.intent.getComponent().getClassName());
        f.h.a.j.MediaFile file = new f.h.a.j.MediaFile();
        file.uri = Uri.fromFile(picked);
        file.name = name;
        Intent answer = new Intent().putParcelableArrayListExtra("MEDIA_FILES", new ArrayList<>(Arrays.asList(file)));
        // A cancel sends RESULT_CANCELED with no data.
        shadowOf(activity).receiveResult(picker.intent, pick ? Activity.RESULT_OK : Activity.RESULT_CANCELED, pick ? answer : null);
        // Waits until the import screen is left, whether for the editor or for the crop screen.
        runUntil(() -> shown() != R.id.import_video);
    }

    /** The one bit the import added, checked against the stored copy of the video. */
    private Bit addedBit(int width) throws Exception {
        // Waits for exactly one bit, then checks that its Media took the metadata's width and
        // duration and points at a copy that exists on disk.
        runUntil(() -> bits().size() == 1);
        assertEquals(1, bits().size());
        Media media = (Media) get(MediaRepository.class).findById(bits().get(0).getMediaRef(), null);
        assertEquals(width, media.getWidth());
        assertEquals(4200L, media.getDuration());
        assertEquals(copy, media.getUri());
        assertTrue(new File(copy.getPath()).exists());
        return bits().get(0);
    }

    @Test
    public void videoOfTheProjectsShapeLandsDirectly() throws Exception {
        start();
        importVideo("clip.mp4", "1280", "720", true);
        assertEquals(R.id.editor, shown());
        // 1280x720 already has the project's 16:9 shape, so the bit covers the whole frame with no
        // crop.
        assertEquals(new Position(0, 0, 1, 1, 0), addedBit(1280).getPosition());
    }

    @Test
    public void cancelledPickGoesBackWithoutABit() throws Exception {
        start();
        importVideo("clip.mp4", "1280", "720", true);
        addedBit(1280);
        // the earlier import's result is not taken again
        importVideo("other.mp4", "1280", "720", false);
        assertEquals(R.id.editor, shown());
        // Still the one bit from the first import.
        assertEquals(1, bits().size());
    }

    @Test
    public void videoOfAnotherShapeIsCroppedThenLands() throws Exception {
        start();
        // 180x320 is 9:16, which does not match the horizontal project, so the crop screen comes
        // first.
        importVideo("clip.mp4", "180", "320", true);
        assertEquals(R.id.crop_imported_media, shown());
        // the import screen is gone from the stack: the crop screen's result goes to the editor
        assertEquals(R.id.editor, nav.getPreviousBackStackEntry().getDestination().getId());

        CropMediaView crop = activity.findViewById(R.id.crop_container);
        runUntil(() -> crop.mediaCoverView.getDrawable() != null);
        // the 9:16 thumbnail fills the 16:9 frame's height, centred
        RectF region = crop.getCroppingRegion();
        // The 18x32 thumbnail fills the frame's height H and is 0.5625H wide. The frame is 16H/9
        // wide, so the thumbnail takes about 0.316 of it, spanning about 0.342..0.658.
        assertEquals(0f, region.top, 0.01f);
        assertEquals(1f, region.bottom, 0.01f);
        assertTrue(region.left > 0.3f && region.right < 0.7f);

        activity.findViewById(R.id.crop_confirm_button).performClick();
        runUntil(() -> shown() == R.id.editor);
        assertEquals(R.id.editor, shown());
        // The bit's position is exactly the region the crop screen showed when it was confirmed.
        assertEquals(new Position(region.left, region.top, region.right, region.bottom, 0), addedBit(180).getPosition());
    }

    @Test
    public void closingTheCropScreenGoesBackWithoutABit() throws Exception {
        start();
        importVideo("clip.mp4", "1280", "720", true);
        addedBit(1280);
        importVideo("tall.mp4", "180", "320", true);
        // Closing the crop screen must drop the second video, leaving only the first import's bit.
        activity.findViewById(R.id.crop_close_image).performClick();
        runUntil(() -> shown() == R.id.editor);
        assertEquals(R.id.editor, shown());
        assertEquals(1, bits().size());
    }
}
