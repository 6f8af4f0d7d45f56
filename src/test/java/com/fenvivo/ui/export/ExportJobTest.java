/*
 * Runs the export screens end to end under Robolectric. Each test starts MainActivity, saves a
 * project through the container's ProjectRepository and opens the export options screen, then
 * either picks options and exports, or starts an export and cancels it. Gallery is registered
 * under the "media" authority, so every insert, update and file open the export makes there is
 * recorded in its static maps, and the assertions read those maps back. The media files are built
 * once per class by FFmpegExporterTest.makeMedia. The Koin context is stopped after each test so
 * the next start builds a fresh one.
 */
package com.fenvivo.ui.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.export.FFmpegExporterTest;
import app.media.file.path.FilePathUtil;
import app.media.store.ProjectRepository;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.R;
import com.fenvivo.models.Bit;
import com.fenvivo.models.Position;
import com.fenvivo.models.Project;
import com.fenvivo.ui.main.MainActivity;
import com.fenvivo.videoexport.FFMPEGOptions;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.koin.core.context.GlobalContext;

/**
 * The export jobs through the started app's screens and container: choose options, export a stored
 * project into the gallery, cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportJobTest {
    /** The gallery: MediaStore's provider keeps each inserted entry's values and bytes. */
    public static final class Gallery extends ContentProvider {
        /**
         * Keyed by the Uri that insert returns; static so the tests can read it without a provider
         * instance. It is cleared before each test, while files is not.
         */
        static final Map<Uri, ContentValues> entries = new HashMap<>();
        static final Map<Uri, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new Uri appends entries.size() + 1 to the collection Uri, so a test's first
            // insert gets ".../1" and its second ".../2". This numbering only restarts because
            // setUpGallery clears entries.
            Uri entry = Uri.withAppendedPath(uri, String.valueOf(entries.size() + 1));
            // Copying the values keeps the stored record apart from the caller's object, so later
            // changes the caller makes are not seen here.
            entries.put(entry, new ContentValues(values));
            return entry;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Merges the new values into the stored record and reports one row whatever changed.
            // This is how the export's final "is_pending" value reaches the record checked later.
            entries.get(uri).putAll(values);
            return 1;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Each entry's bytes go to the cache directory as "gallery" plus its last segment, so
            // entry ".../1" writes gallery1.mp4. The file is remembered so the test can probe it
            // with ffprobe.
            File file = new File(getContext().getCacheDir(), "gallery" + uri.getLastPathSegment() + ".mp4");
            files.put(uri, file);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        /**
         * Only insert, update and openFile record anything: queries give no cursor, types are
         * unknown and deletes report zero rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    private MainActivity activity;
    private NavController nav;

    @BeforeClass
    public static void makeMedia() throws Exception {
        // Builds the shared sample media once, before any test, for the projects that
        // FFmpegExporterTest.project returns.
        FFmpegExporterTest.makeMedia();
    }

    @Before
    public void setUpGallery() {
        // A fresh provider is registered for each test so MediaStore Uris resolve to Gallery.
        // Clearing entries makes insert numbering start at 1 again.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.entries.clear();
    }

    @After
    public void stopContainer() {
        // Stopping the global Koin context lets the next test's activity start with no container
        // left over.
        GlobalContext.INSTANCE.stop();
    }

    /** Starts the app, saves the project and opens its export options. */
    private Fragment openOptions(Project project) throws InterruptedException {
        // setup() drives the activity through create, start and resume before the test touches it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.fragment_container);
        // Waiting for the start destination add_project makes sure the app has finished starting
        // before the graph is driven by hand.
        awaitDestination(nav, R.id.add_project);
        // The same ProjectRepository instance the screens use, taken from the root scope, so the
        // saved project is visible to them.
        ProjectRepository projects = CoroutineUtils.getKoin(null).getScopeRegistry().getRootScope().get(ProjectRepository.class, null, null);
        // saveProject suspends, so runBlocking waits until the project is stored before the
        // options screen looks it up by id.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> projects.saveProject(project, continuation));
        Bundle args = new Bundle();
        args.putString("projectId", project.getId());
        nav.navigate(R.id.export_options, args);
        // Idling the main looper lets the navigation's fragment transaction finish before the
        // fragment is looked up.
        ShadowLooper.idleMainLooper();
        // The options screen is the primary navigation fragment of the NavHost held in
        // fragment_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void awaitDestination(NavController nav, int id) throws InterruptedException {
        // Polls up to 600 times, 50 ms apart (about 30 s), idling the main looper each round so
        // work posted from background threads runs. The assertion then fails with both ids if the
        // destination never came.
        for (int i = 0; i < 600 && nav.getCurrentDestination().getId() != id; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(id, nav.getCurrentDestination().getId());
    }

    private static View option(Fragment screen, int index, int id) {
        RecyclerView options = screen.requireView().findViewById(R.id.options_rv);
        // findViewByPosition only returns rows that are laid out, which is why the test scrolls a
        // row into view before reading it.
        return options.getLayoutManager().findViewByPosition(index).findViewById(id);
    }

    /**
     * Options chosen on the first screen reach the export, each listed once; the video, split into
     * stories with the cover as first frame, lands in the gallery and is offered to share. A next
     * export starts at 0.
     */
    @Test
    public void chosenOptionsExportIntoTheGallery() throws Exception {
        // The cover reference makes the export start with the cover, and the two bits supply the
        // clips.
        Project project = FFmpegExporterTest.project("trip");
        project.setCoverMediaRef("cover");
        project.getBits().add(new Bit("b1", "wide", 0, 9000, new Position(0, 0, 1, 1, 0)));
        project.getBits().add(new Bit("b2", "square", 500, 1000, new Position(0, -0.3889, 1, 1.3889, 0)));
        Fragment screen = openOptions(project);

        // resolution 720 (the long side), 24 fps, stories of 10 s, cover as first frame
        View values = option(screen, 0, R.id.values_constraint_layout);
        // The values panel stays hidden until its row is tapped, and picking a radio folds it away
        // again.
        assertEquals(View.GONE, values.getVisibility());
        option(screen, 0, R.id.option_constraint_layout).performClick();
        assertEquals(View.VISIBLE, values.getVisibility());
        ((RadioGroup) option(screen, 0, R.id.options_radio_group)).getChildAt(0).performClick();
        assertEquals(View.GONE, values.getVisibility());
        assertEquals("720 px", ((TextView) option(screen, 0, R.id.current_value)).getText().toString());
        // picks[g] is the radio index chosen in group g. Group 0 was picked above; the loop picks
        // the rest, which per the expected options gives 24 fps, stories of 10 s and the cover as
        // first frame.
        int[] picks = {0, 0, 1, 0};
        // each group opened, its value picked, one frame apart; with the frame rates open the list is scrolled down and up
        RecyclerView list = screen.requireView().findViewById(R.id.options_rv);
        for (int group = 1; group < picks.length; group++) {
            option(screen, group, R.id.option_constraint_layout).performClick();
            // The frame-rate row is scrolled out to position 4 and back to 0, so the list binds it
            // again while it is open. Every other group is scrolled to its own position so its row
            // is laid out.
            for (int position : group == 1 ? new int[]{4, 0} : new int[]{group}) {
                list.scrollToPosition(position);
                // Idling for 20 ms of clock time also runs layout work posted with a delay.
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            ((RadioGroup) option(screen, group, R.id.options_radio_group)).getChildAt(picks[group]).performClick();
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        int[] counts = {3, 6, 3, 2, 2};
        for (int group = 0; group < counts.length; group++) {
            list.scrollToPosition(group);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            RadioGroup radios = (RadioGroup) option(screen, group, R.id.options_radio_group);
            assertEquals(counts[group], radios.getChildCount());
            // Each group is checked only after all picks, so a group listed twice or a choice lost
            // on rebinding would fail here.
            assertEquals(radios.getChildAt(group < picks.length ? picks[group] : 1).getId(), radios.getCheckedRadioButtonId());
        }
        screen.requireView().findViewById(R.id.export_share).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.export, nav.getCurrentDestination().getId());
        // FFMPEGOptions is compared with equals against the Parcelable the export destination
        // received.
        assertEquals(new FFMPEGOptions(720, 24, 10, true, false), nav.getCurrentBackStackEntry().getArguments().getParcelable("options"));

        // The app returns to export_options once the export finishes, so this waits for the whole
        // export (up to 30 s).
        awaitDestination(nav, R.id.export_options);
        // The started activity is a chooser; the share intent itself sits in EXTRA_INTENT, and
        // EXTRA_STREAM lists the gallery Uris in part order.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // 1 s of cover and 10 s of clips: a part of 10 s and one of 1 s that ends on the last clip's blue
        assertEquals(2, uris.size());
        // Gallery.files maps each shared Uri to the file openFile wrote for it.
        File video = Gallery.files.get(uris.get(0)), last = Gallery.files.get(uris.get(1));
        assertEquals(10.0, FFmpegExporterTest.seconds(video), 0.1);
        assertEquals(1.0, FFmpegExporterTest.seconds(last), 0.1);
        byte[] first = FFmpegExporterTest.colourAt(video, "0.5");
        // Masking with 0xff turns each signed byte into 0..255. At 0.5 s the first part must be
        // strongly in the first channel and low in the other two.
        assertTrue(Arrays.toString(first), (first[0] & 0xff) > 200 && (first[1] & 0xff) < 60 && (first[2] & 0xff) < 60);
        byte[] end = FFmpegExporterTest.colourAt(last, "0.9");
        assertTrue(Arrays.toString(end), (end[2] & 0xff) > 150 && (end[0] & 0xff) < 80);
        // ffprobe prints the video stream's width and height as "WxH". 720 is the long side that
        // was chosen.
        assertEquals("720x404", FFmpegExporterTest.run("ffprobe", "-v", "error", "-select_streams", "v",
                "-show_entries", "stream=width,height", "-of", "csv=p=0:s=x", video.getPath()));
        // The display name comes from the project's title, and is_pending back at 0 shows the
        // entry was finished through update after writing.
        assertEquals("trip.mp4", Gallery.entries.get(uris.get(0)).getAsString("_display_name"));
        assertEquals(0, (int) Gallery.entries.get(uris.get(0)).getAsInteger("is_pending"));
        // The app's own copy of the first part is gone after the move into the gallery.
        assertFalse(new File(new FilePathUtil(activity).buildVideoPath("trip0.mp4")).exists());

        // the next export's screen starts at 0
        activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager()
                .getPrimaryNavigationFragment().requireView().findViewById(R.id.export_share).performClick();
        ShadowLooper.idleMainLooper();
        // The progress bar of a new export must not keep the finished export's value.
        assertEquals(0, ((android.widget.ProgressBar) activity.findViewById(R.id.export_progress)).getProgress());
        activity.findViewById(R.id.export_cancel).performClick();
        awaitDestination(nav, R.id.export_options);
    }

    @Test
    public void cancelStopsTheExportAndLeaves() throws Exception {
        // Two 12 s bits at 2160 and 60 fps make the export long enough to still be running when
        // cancel is tapped.
        Project project = FFmpegExporterTest.project("long");
        project.getBits().add(new Bit("b1", "wide", 0, 12000, new Position(0, 0, 1, 1, 0)));
        project.getBits().add(new Bit("b2", "wide", 0, 12000, new Position(0, 0, 1, 1, 0)));
        openOptions(project);
        Bundle args = new Bundle();
        args.putString("projectId", "p");
        args.putParcelable("options", new FFMPEGOptions(2160, 60, 0, false, false));
        nav.navigate(R.id.action_export_options_to_export, args);
        ShadowLooper.idleMainLooper();
        File out = new File(new FilePathUtil(activity).buildVideoPath("long.mp4"));
        // Waits up to 400 × 50 ms (20 s) for the output file to appear, that is for encoding to
        // start. It goes on without failing if the file never appears.
        for (int i = 0; i < 400 && !out.exists(); i++) {
            Thread.sleep(50);
        }

        activity.findViewById(R.id.export_cancel).performClick();

        awaitDestination(nav, R.id.export_options);
        // A cancelled export inserts nothing into the gallery and offers nothing to share.
        assertTrue(Gallery.entries.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
