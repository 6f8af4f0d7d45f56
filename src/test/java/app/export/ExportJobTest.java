package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.layouts.ExportOptionsBinding;
import app.binding.layouts.ExportProgressBinding;
import app.export.options.OptionsAdapter;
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
import java.util.ArrayList;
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

/** The export jobs: choose options, export a stored project into the gallery, cancel an export. */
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

    private ExportViewModel exportOf(Project project, FFMPEGOptions options) {
        ProjectRepository projects = root.a(p.t.c.p_2.a(ProjectRepository.class), null, null);
        projects.deleteProject(project, null);
        return new ExportViewModel(app, new FFmpegExporter(), projects, root.a(p.t.c.p_2.a(FilePathUtil.class), null, null),
                root.a(p.t.c.p_2.a(ContextHolder.class), null, null), project.getId(), options);
    }

    private static void await(ExportViewModel viewModel) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (viewModel.videoUris.getValue() == null && viewModel.exitEvent.getValue() == null
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsChooseWhatTheExportGets() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExportOptionsViewModel viewModel = new ExportOptionsViewModel();
        ExportOptionsBinding binding = new ExportOptionsBinding(null,
                LayoutInflater.from(activity).inflate(R.layout.fragment_export_options, null));
        binding.setViewModel(viewModel);
        binding.optionsRecycler.setAdapter(new OptionsAdapter(activity, viewModel.optionGroups));
        activity.setContentView(binding.f_4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new FFMPEGOptions(1080, 60, 0, false, false), viewModel.options);

        ViewGroup stories = (ViewGroup) binding.optionsRecycler.getLayoutManager().findViewByPosition(2);
        View values = stories.findViewById(R.id.values_constraint_layout);
        assertEquals(View.GONE, values.getVisibility());
        stories.findViewById(R.id.option_constraint_layout).performClick();
        assertEquals(View.VISIBLE, values.getVisibility());
        ((RadioGroup) stories.findViewById(R.id.options_radio_group)).getChildAt(1).performClick();
        ViewGroup cover = (ViewGroup) binding.optionsRecycler.getLayoutManager().findViewByPosition(3);
        ((RadioGroup) cover.findViewById(R.id.options_radio_group)).getChildAt(0).performClick();

        assertEquals(new FFMPEGOptions(1080, 60, 10, true, false), viewModel.options);
        assertEquals("10 s", ((TextView) stories.findViewById(R.id.current_value)).getText().toString());
        assertEquals(View.GONE, values.getVisibility());
        binding.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewModel.doneEvent.getValue());
    }

    @Test
    public void exportSavesTheVideoToTheGallery() throws Exception {
        Project project = FFmpegExporterTest.project("trip");
        project.getBits().add(new Bit("b1", "wide", 0, 2000, new Position(0, 0, 1, 1, 0)));
        project.getBits().add(new Bit("b2", "square", 500, 1000, new Position(0, -0.3889, 1, 1.3889, 0)));
        ExportViewModel viewModel = exportOf(project, new FFMPEGOptions(320, 24, 0, false, false));
        List<Integer> progress = new ArrayList<>();
        viewModel.progress.observeForever(progress::add);

        await(viewModel);

        assertNull(viewModel.exitEvent.getValue());
        List<Uri> uris = viewModel.videoUris.getValue().content;
        assertEquals(1, uris.size());
        assertEquals(3.0, FFmpegExporterTest.seconds(Gallery.files.get(uris.get(0))), 0.1);
        assertEquals("trip.mp4", Gallery.entries.get(uris.get(0)).getAsString("_display_name"));
        assertEquals(0, (int) Gallery.entries.get(uris.get(0)).getAsInteger("is_pending"));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertFalse(new File(new FilePathUtil(app).buildVideoPath("trip.mp4")).exists());
    }

    @Test
    public void cancelStopsTheExportAndExits() throws Exception {
        Project project = FFmpegExporterTest.project("long");
        project.getBits().add(new Bit("b1", "wide", 0, 12000, new Position(0, 0, 1, 1, 0)));
        project.getBits().add(new Bit("b2", "wide", 0, 12000, new Position(0, 0, 1, 1, 0)));
        ExportViewModel viewModel = exportOf(project, new FFMPEGOptions(2160, 60, 0, false, false));
        ExportProgressBinding binding = new ExportProgressBinding(null,
                LayoutInflater.from(app).inflate(R.layout.fragment_export_video, null));
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        File out = new File(new FilePathUtil(app).buildVideoPath("long.mp4"));
        long deadline = System.currentTimeMillis() + 20000;
        while (!out.exists() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        binding.titleText.performClick();
        await(viewModel);

        assertNotNull(viewModel.exitEvent.getValue());
        assertNull(viewModel.videoUris.getValue());
        assertTrue(Gallery.entries.isEmpty());
    }
}
