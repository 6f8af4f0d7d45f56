/*
 * Runs the storage repositories as the DI container wires them and checks their round trips. These
 * cover projects saved, updated, listed, counted, deleted and watched through a flow, media
 * records and the file they share, and the recent-project preference. Each test starts a fresh
 * Koin container from StorageModule and FileModule and takes its objects from the root scope;
 * @After stops it again. The repositories' suspend functions are called from Java with a null
 * continuation, and their results are cast from Object.
 */
package app.media.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import app.media.file.FileModule;
import app.media.file.path.FilePathUtil;
import app.prefs.PrefsRecentStore;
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
import com.fenvivo.models.Widget;
import com.fenvivo.models.WidgetTextAppearance;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/** Storage jobs through the repositories the DI container builds from StorageModule and FileModule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StorageTest {
    /**
     * Filled in by startContainer before each test.
     */
    private Context context;
    private ProjectRepository projects;
    private MediaRepository media;
    private MediaFileManager files;
    private FilePathUtil filePaths;

    /** Starts the container's storage part as FenviVoApplication.onCreate does. */
    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stop();
    }

    @Before
    public void startContainer() {
        // Stops any container already running, so that registering the new one starts from an
        // empty global context.
        GlobalContext.INSTANCE.stop();
        context = RuntimeEnvironment.getApplication();
        KoinApplication app = KoinApplication.init();
        GlobalContext.INSTANCE.register(app);
        KoinExtKt.androidContext(app, context);
        app.getKoin().loadModules(Arrays.asList(StorageModule.storageModule, FileModule.FILE_MODULE), false);
        // Creates the modules' eager singletons now rather than on first use.
        app.createEagerInstances();
        // Objects are looked up in the registered container's root scope; MediaFileManager is
        // taken under the "local" qualifier.
        Scope root = CoroutineUtils.getKoin(null).getScopeRegistry().getRootScope();
        projects = root.get(ProjectRepository.class, null, null);
        media = root.get(MediaRepository.class, null, null);
        files = root.get(MediaFileManager.class, CoroutineUtils.named("local"), null);
        filePaths = root.get(FilePathUtil.class, null, null);
    }

    /**
     * Every field gets a distinctive value, so a field lost in saving would show in the equals and
     * toString checks.
     */
    private static Media media(String id, Uri uri, Uri remoteUri) {
        return new Media(id, MediaType.VIDEO, uri, remoteUri, 4200L, 1920, 1080, 90, CameraFacing.BACK, 7L, 8L, true, false);
    }

    /**
     * Exercises each part of the model: a rotated position, two media records with one of them
     * remote, and a widget with text appearance. The round trip therefore covers them all.
     */
    private static Project project(String id) {
        Position position = new Position(0.1, 0.2, 0.9, 0.8, 15.0);
        List<Bit> bits = new ArrayList<>(Arrays.asList(new Bit("b1", "m1", 100L, 2000L, position),
                new Bit("b2", "m2", 0L, 500L, new Position(0, 0, 1, 1, 0))));
        List<Media> mediaList = new ArrayList<>(Arrays.asList(media("m1", Uri.parse("file:///v/a.mp4"), null),
                media("m2", Uri.parse("file:///v/b.mp4"), Uri.parse("https://host/b.mp4"))));
        List<Widget> widgets = new ArrayList<>(Arrays.asList(new Widget("w1", "m1", 300, 10, 20, position, MediaType.IMAGE,
                0.5, "text", new WidgetTextAppearance("#fff", "12", "bold", "serif"))));
        return new Project(id, "Title", "m1", 1L, 2L, 3L, new Viewport(Kind.Vertical), false, bits, mediaList, widgets);
    }

    @Test
    public void projectSurvivesSaveAndLoad() {
        Project saved = project("p1");
        // Nothing is stored yet, so hasProjects starts out false.
        assertFalse((Boolean) projects.hasProjects(null));
        projects.saveProject(saved, null);

        Project loaded = (Project) projects.findById("p1", null);
        // Compared with equals and also by toString, so a mismatch is shown as readable text.
        assertEquals(saved, loaded);
        assertEquals(saved.toString(), loaded.toString());
        assertEquals(saved.toString(), ((List<?>) projects.listProjects(null)).get(0).toString());
        assertTrue((Boolean) projects.hasProjects(null));
        // The total here is 1 after one project, and 2 once a second is saved below.
        assertEquals(1L, projects.getTotalSize(null));
    }

    @Test
    public void projectUpdatesAndDeletes() {
        Project saved = project("p1");
        projects.saveProject(saved, null);
        projects.saveProject(project("p2"), null);
        // The loaded copy is changed in place and saved under the same id. This replaces the
        // stored project rather than adding one, so the total stays 2.
        saved.setTitle("Renamed");
        saved.getBits().remove(1);
        saved.getWidgets().clear();
        projects.saveProject(saved, null);

        assertEquals(saved.toString(), projects.findById("p1", null).toString());
        assertEquals(2L, projects.getTotalSize(null));

        // deleteById reports whether something was removed: true the first time, and false once p1
        // is gone.
        assertTrue((Boolean) projects.deleteById("p1", null));
        assertNull(projects.findById("p1", null));
        assertFalse((Boolean) projects.deleteById("p1", null));
        assertEquals(1L, projects.getTotalSize(null));
    }

    @Test
    public void flowByIdSeesEachChange() throws Exception {
        Project saved = project("p1");
        projects.saveProject(saved, null);
        // The collector may add values from another thread, so a thread-safe list is used here.
        List<Object> seen = new CopyOnWriteArrayList<>();
        Flow<?> flow = (Flow<?>) projects.flowById("p1", null);
        // Unconfined runs the collector on whatever thread emits, with no dispatcher queue. The
        // first value collected is the stored project.
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), Dispatchers.getUnconfined(),
                CoroutineStart.DEFAULT, (scope, continuation) -> flow.collect((value, c) -> {
                    seen.add(value);
                    return Unit.INSTANCE;
                }, continuation));
        awaitSize(seen, 1);
        assertEquals(saved.toString(), seen.get(0).toString());

        saved.setTitle("Renamed");
        projects.saveProject(saved, null);
        awaitSize(seen, 2);
        assertEquals("Renamed", ((Project) seen.get(1)).getTitle());

        // After the delete, the flow emits null rather than completing.
        projects.deleteById("p1", null);
        awaitSize(seen, 3);
        assertNull(seen.get(2));
        // Cancelling ends the collector, which would otherwise keep waiting for changes.
        job.cancel(null);
    }

    /**
     * Polls every 10 ms for up to 200 rounds, about 2 s, then asserts the exact size, so an extra
     * emission also fails.
     */
    private static void awaitSize(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 200 && list.size() < size; i++) {
            Thread.sleep(10);
        }
        assertEquals(size, list.size());
    }

    /** Deleting a project's media as MediaManager.deleteMedia does: the file goes when no other record uses it. */
    @Test
    public void mediaRecordsAndFiles() throws Exception {
        // A three-byte file at the path FilePathUtil builds for a video named clip.mp4.
        File stored = new File(filePaths.buildPath("clip.mp4", MediaType.VIDEO));
        try (FileOutputStream out = new FileOutputStream(stored)) {
            out.write(new byte[] {1, 2, 3});
        }
        Uri copied = Uri.fromFile(stored);
        Media first = media("m1", copied, null);
        assertTrue((Boolean) media.saveMedia(first, null));
        // Two records point at the same file, which listMedia(uri) counts as 2.
        assertTrue((Boolean) media.saveMedia(media("m2", copied, null), null));
        assertEquals(first.toString(), media.findById("m1", null).toString());
        assertEquals(2, ((List<?>) media.listMedia(copied, null)).size());

        // Deleting one record leaves the other record, and the file, in place; deleteFile then
        // removes the file itself.
        assertTrue((Boolean) media.deleteById("m1", null));
        assertNull(media.findById("m1", null));
        assertEquals(1, ((List<?>) media.listMedia(copied, null)).size());
        assertTrue((Boolean) files.deleteFile(copied, null));
        assertFalse(stored.exists());
    }

    @Test
    public void selectedProjectIsTheRecentOne() {
        PrefsRecentStore store = new PrefsRecentStore(context);
        store.setRecent("p1");
        assertEquals("p1", store.getSelectedProjectId());
    }
}
