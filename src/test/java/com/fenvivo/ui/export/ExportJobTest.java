package com.fenvivo.ui.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.export.ExportOptionsViewModel;
import app.export.ExportViewModel;
import app.export2.FFmpegExporter;
import app.export2.FFmpegExporterTest;
import app.media.file.FileModule;
import app.media.file.path.ContextHolder;
import app.media.file.path.FilePathUtil;
import app.media.store2.ProjectRepository;
import app.storage.di.StorageModule;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.R;
import com.fenvivo.models.Bit;
import com.fenvivo.models.Position;
import com.fenvivo.models.Project;
import com.fenvivo.videoexport.FFMPEGOptions;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The export jobs through the app's screens: choose options, export a stored project into the gallery, cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExportJobTest {
    /** The gallery: MediaStore's provider keeps each inserted entry's values and bytes. */
    public static final class Gallery extends ContentProvider {
        static final Map<Uri, ContentValues> entries = new HashMap<>();
        static final Map<Uri, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri entry = Uri.withAppendedPath(uri, String.valueOf(entries.size() + 1));
            entries.put(entry, new ContentValues(values));
            return entry;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            entries.get(uri).putAll(values);
            return 1;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            File file = new File(getContext().getCacheDir(), "gallery" + uri.getLastPathSegment() + ".mp4");
            files.put(uri, file);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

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

    private Application app;
    private q.a.b.p.a root;

    @BeforeClass
    public static void makeMedia() throws Exception {
        FFmpegExporterTest.makeMedia();
    }

    /** Starts the container's storage and file parts as FenviVoApplication.onCreate does. */
    @Before
    public void startContainer() {
        q.a.b.g.c.a = null;
        app = RuntimeEnvironment.getApplication();
        q.a.b.g.c.b.a(new q.a.b.g.a());
        q.a.b.e koin = new q.a.b.e(null);
        koin.a.a.a_4.put(q.a.b.p.b.d.a, new q.a.b.p.b(q.a.b.p.b.d, true, new HashSet<>()));
        q.a.b.g.c.a.a(koin);
        koin.a.a(CoroutineUtils.listOf(CoroutineUtils.module(false, false, new q.a.a.a.a.b(app), 3)));
        koin.a.a(CoroutineUtils.listOf(CoroutineUtils.module(false, false, new q.a.a.a.a.d(app), 3)));
        koin.a.a(Arrays.asList(StorageModule.storageModule, FileModule.FILE_MODULE));
        koin.a.a.a();
        koin.a.a();
        root = CoroutineUtils.getKoin(null).a.b();
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.entries.clear();
    }

    @After
    public void stopContainer() {
        q.a.b.g.c.a = null;
    }

    private ExportViewModel exportOf(String projectId, FFMPEGOptions options) {
        return new ExportViewModel(app, new FFmpegExporter(), root.a(p.t.c.p_2.a(ProjectRepository.class), null, null),
                root.a(p.t.c.p_2.a(FilePathUtil.class), null, null), root.a(p.t.c.p_2.a(ContextHolder.class), null, null),
                projectId, options);
    }

    /**
     * The app's graph with a bare fragment in the editor's place. The export screens' view models
     * come from the container in the app; here they are put in the screens' stores, the export's
     * built from the screen's arguments.
     */
    private NavController screens(FragmentActivity activity) {
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.navigation.nav_graph);
        ((FragmentNavigator.Destination) graph.findNode(R.id.editor)).setClassName(Fragment.class.getName());
        graph.setStartDestination(R.id.editor);
        nav.setGraph(graph);
        host.getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                ViewModel model = f instanceof ExportOptionsFragment ? new ExportOptionsViewModel()
                        : f instanceof ExportFragment ? exportOf(f.requireArguments().getString("projectId"),
                        f.requireArguments().getParcelable("options")) : null;
                if (model != null) {
                    new ViewModelProvider(f, new ViewModelProvider.Factory() {
                        @Override
                        public <V extends ViewModel> V create(Class<V> type) {
                            return type.cast(model);
                        }
                    }).get(model.getClass());
                }
            }
        }, false);
        return nav;
    }

    private void save(Project project) {
        root.<ProjectRepository>a(p.t.c.p_2.a(ProjectRepository.class), null, null).deleteProject(project, null);
    }

    private static void awaitDestination(NavController nav, int id) throws InterruptedException {
        for (int i = 0; i < 600 && nav.getCurrentDestination().getId() != id; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(id, nav.getCurrentDestination().getId());
    }

    private static View option(Fragment screen, int index, int id) {
        RecyclerView options = screen.requireView().findViewById(R.id.options_rv);
        return options.getLayoutManager().findViewByPosition(index).findViewById(id);
    }

    /** Options chosen on the first screen reach the export; its video lands in the gallery and is offered to share. */
    @Test
    public void chosenOptionsExportIntoTheGallery() throws Exception {
        Project project = FFmpegExporterTest.project("trip");
        project.setCoverMediaRef("cover");
        project.getBits().add(new Bit("b1", "wide", 0, 2000, new Position(0, 0, 1, 1, 0)));
        project.getBits().add(new Bit("b2", "square", 500, 1000, new Position(0, -0.3889, 1, 1.3889, 0)));
        save(project);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavController nav = screens(activity);
        Bundle args = new Bundle();
        args.putString("projectId", "p");
        nav.navigate(R.id.action_editor_to_export_options, args);
        ShadowLooper.idleMainLooper();
        Fragment screen = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();

        // resolution 720 (the long side), 24 fps, cover as first frame
        View values = option(screen, 0, R.id.values_constraint_layout);
        assertEquals(View.GONE, values.getVisibility());
        option(screen, 0, R.id.option_constraint_layout).performClick();
        assertEquals(View.VISIBLE, values.getVisibility());
        ((RadioGroup) option(screen, 0, R.id.options_radio_group)).getChildAt(0).performClick();
        assertEquals(View.GONE, values.getVisibility());
        assertEquals("720 px", ((TextView) option(screen, 0, R.id.current_value)).getText().toString());
        ((RadioGroup) option(screen, 1, R.id.options_radio_group)).getChildAt(0).performClick();
        ((RadioGroup) option(screen, 3, R.id.options_radio_group)).getChildAt(0).performClick();
        screen.requireView().findViewById(R.id.export_share).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.export, nav.getCurrentDestination().getId());
        assertEquals(new FFMPEGOptions(720, 24, 0, true, false), nav.getCurrentBackStackEntry().getArguments().getParcelable("options"));

        awaitDestination(nav, R.id.export_options);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        File video = Gallery.files.get(uris.get(0));
        assertEquals(4.0, FFmpegExporterTest.seconds(video), 0.1);
        assertEquals("720x404", FFmpegExporterTest.run("ffprobe", "-v", "error", "-select_streams", "v",
                "-show_entries", "stream=width,height", "-of", "csv=p=0:s=x", video.getPath()));
        assertEquals("trip.mp4", Gallery.entries.get(uris.get(0)).getAsString("_display_name"));
        assertEquals(0, (int) Gallery.entries.get(uris.get(0)).getAsInteger("is_pending"));
        assertFalse(new File(new FilePathUtil(app).buildVideoPath("trip.mp4")).exists());
    }

    @Test
    public void cancelStopsTheExportAndLeaves() throws Exception {
        Project project = FFmpegExporterTest.project("long");
        project.getBits().add(new Bit("b1", "wide", 0, 12000, new Position(0, 0, 1, 1, 0)));
        project.getBits().add(new Bit("b2", "wide", 0, 12000, new Position(0, 0, 1, 1, 0)));
        save(project);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavController nav = screens(activity);
        Bundle args = new Bundle();
        args.putString("projectId", "p");
        nav.navigate(R.id.action_editor_to_export_options, args);
        args.putParcelable("options", new FFMPEGOptions(2160, 60, 0, false, false));
        nav.navigate(R.id.action_export_options_to_export, args);
        ShadowLooper.idleMainLooper();
        File out = new File(new FilePathUtil(app).buildVideoPath("long.mp4"));
        for (int i = 0; i < 400 && !out.exists(); i++) {
            Thread.sleep(50);
        }

        activity.findViewById(R.id.export_cancel).performClick();

        awaitDestination(nav, R.id.export_options);
        assertTrue(Gallery.entries.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
