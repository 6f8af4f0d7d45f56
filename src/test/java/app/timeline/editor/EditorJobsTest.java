/*
 * Runs the editor's jobs against a real ProjectRepository taken from a Koin container that is
 * built afresh for each test, without starting the app. openEditor stores project p1, which has
 * three bits over two media, and opens a TimelineEditorViewModel on it. It then binds the record
 * controls layout to the view model under a resumed lifecycle, so clicks on the binding's buttons
 * reach the view model as they do in the app. Each test selects a bit by setting currentBit (and,
 * for a cut, playbackPosition) before starting a job, then idles and reads the result back from
 * timelineData. The container lives in GlobalContext, so it is stopped both before and after each
 * test.
 */
package app.timeline.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import androidx.lifecycle.ViewModelKt;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.binding.layouts.RecordControlsBindingImpl;
import app.command.CommandProcessor;
import app.media.file.FileModule;
import app.media.store.ProjectRepository;
import app.prefs.PrefsRecentStore;
import app.storage.di.StorageModule;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;

/** The editor's jobs on a stored project of three bits, through the view model and the controls binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EditorJobsTest {
    private Context context;
    private ProjectRepository projects;
    private TimelineEditorViewModel viewModel;
    private RecordControlsBindingImpl binding;

    @Before
    public void openEditor() {
        // Clears any container left by an earlier test, so the one registered below is the only
        // one.
        GlobalContext.INSTANCE.stop();
        context = RuntimeEnvironment.getApplication();
        KoinApplication app = KoinApplication.init();
        GlobalContext.INSTANCE.register(app);
        KoinExtKt.androidContext(app, context);
        // The app's module gives each editor its own CommandProcessor (a factory).
        Module editorModule = CoroutineUtils.module(false, false, m -> {
            Module module = (Module) m;
            // The definition sits in the module's root scope and is keyed by the Kotlin class of
            // CommandProcessor, which is how a get for that class finds it.
            ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<CommandProcessor>(module.getRootScope(),
                    Reflection.getOrCreateKotlinClass(CommandProcessor.class), null, (scope, parameters) -> new CommandProcessor(),
                    org.koin.core.definition.Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
            return Unit.INSTANCE;
        }, 3);
        app.getKoin().loadModules(Arrays.asList(StorageModule.storageModule, FileModule.FILE_MODULE, editorModule), false);
        // Builds the eager definitions now, before the repository is read from the container.
        app.createEagerInstances();
        // This is the repository that the test stores into and that the view model reads from.
        projects = CoroutineUtils.getKoin(null).getScopeRegistry().getRootScope().get(ProjectRepository.class, null, null);

        Position full = new Position(0, 0, 1, 1, 0);
        // On the timeline, b1 covers 0–2000, b2 covers 2000–5000 (m1 from 2000 for 3000 ms) and b3
        // covers 5000–6000. The cut and clone tests rely on these bounds.
        List<Bit> bits = new ArrayList<>(Arrays.asList(new Bit("b1", "m1", 0L, 2000L, full),
                new Bit("b2", "m1", 2000L, 3000L, full), new Bit("b3", "m2", 0L, 1000L, full)));
        List<Media> media = new ArrayList<>(Arrays.asList(media("m1", 5000L), media("m2", 1000L)));
        projects.saveProject(new Project("p1", "Trip", null, 1L, 2L, 3L, new Viewport(Kind.Vertical), false,
                bits, media, new ArrayList<>()), null);

        // Opens p1 by id; its timeline data is only read after the idle at the end of this method.
        viewModel = new TimelineEditorViewModel(projects, null, new PrefsRecentStore(context), null, "p1");
        // The timeline observes the data, as TimelineEditorObservers does.
        viewModel.timelineData.observeForever(data -> { });
        // LiveData only delivers to an owner that is at least started, so the binding's observers
        // need this resumed owner to see the view model's values.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        View root = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme))
                .inflate(R.layout.fragment_capture_video, null, false);
        binding = new RecordControlsBindingImpl(null, root);
        binding.setLifecycleOwner(owner);
        binding.setViewModel(viewModel);
        idle();
    }

    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stop();
    }

    private static Media media(String id, long duration) {
        return new Media(id, MediaType.VIDEO, Uri.parse("file:///v/" + id + ".mp4"), null, duration, 1080, 1920, 0,
                CameraFacing.BACK, 0L, 0L, false, false);
    }

    /** Runs the main looper (and waits for work on other dispatchers) until nothing is left. */
    private void idle() {
        // Background work may post back to the main looper after it was idled. Five rounds of
        // idling, with 20 ms real sleeps between them, give that work time to land, and the last
        // idle runs whatever the final sleep let in.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Pushes the latest view model values into the binding's views before a test clicks them.
        binding.executePendingBindings();
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        // Throws a NullPointerException if the project has not loaded into timelineData yet.
        for (Bit bit : viewModel.timelineData.getValue().bits) {
            ids.add(bit.getId());
        }
        return ids;
    }

    private Bit bit(int index) {
        return viewModel.timelineData.getValue().bits.get(index);
    }

    @Test
    public void openingTheEditorShowsTheProjectsBits() {
        assertEquals(Arrays.asList("b1", "b2", "b3"), ids());
        assertEquals(2, viewModel.timelineData.getValue().media.size());
        assertEquals(new Viewport(Kind.Vertical), viewModel.viewport.getValue());
        assertEquals(PlaybackState.PLAYBACK_READY, viewModel.playbackState.getValue());
        assertTrue(viewModel.hasBits.getValue());
        assertEquals("p1", new PrefsRecentStore(context).getRecent());
    }

    @Test
    public void trimmingTheSelectedBitUpdatesIt() {
        // b2 is selected and replaced by a Bit with the same id and position but with media start
        // 2500 and length 1500, still inside m1's 5000 ms.
        viewModel.currentBit = bit(1);
        Bit trimmed = new Bit("b2", "m1", 2500L, 1500L, bit(1).getPosition());
        // As BitSelectionObserver does on the timeline's update event.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                        (scope, continuation) -> UpdateBitCoroutineKt.UpdateBitCoroutine(viewModel, trimmed, continuation), 3, null);
        idle();
        assertEquals(2500L, bit(1).getMediaStartOffset());
        assertEquals(1500L, bit(1).getLength());
    }

    @Test
    public void splitCutsTheSelectedBitAtThePlayhead() {
        viewModel.currentBit = bit(1);
        // The playhead on the edge between b1 and b2 cuts nothing.
        viewModel.playbackPosition = 2000L;
        binding.cut.performClick();
        idle();
        assertEquals(3, ids().size());

        // 3200 lies inside b2 (2000–5000). The first part keeps media start 2000 with length 3200
        // − 2000 = 1200. The new part starts in m1 at 2000 + 1200 = 3200 and runs for the
        // remaining 3000 − 1200 = 1800.
        viewModel.playbackPosition = 3200L;
        binding.cut.performClick();
        idle();
        assertEquals(4, ids().size());
        assertEquals(1200L, bit(1).getLength());
        assertEquals(3200L, bit(2).getMediaStartOffset());
        assertEquals(1800L, bit(2).getLength());
    }

    @Test
    public void cloneAppendsACopyOfTheSelectedBit() {
        viewModel.currentBit = bit(0);
        // The copy goes to the end as index 3 with b1's 2000 ms length, and cloning does not turn
        // on recording.
        binding.ivBitClone.performClick();
        idle();
        assertEquals(4, ids().size());
        assertEquals(2000L, bit(3).getLength());
        assertFalse(viewModel.recordingActive.getValue());
    }

    @Test
    public void savedEditsReloadTheSame() {
        viewModel.currentBit = bit(0);
        // Deleting the selected b1 leaves b2 and b3.
        binding.ivBitDelete.performClick();
        idle();
        // As onPause does.
        CoroutineUtils.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), null, null, new SaveProjectCoroutine(viewModel), 3, null);
        idle();
        // Read back from storage once the save on the default dispatcher has had time to finish
        // inside idle().
        Project saved = (Project) projects.findById("p1", null);
        assertEquals(Arrays.asList("b2", "b3"), Arrays.asList(saved.getBits().get(0).getId(), saved.getBits().get(1).getId()));

        // A second view model on the same repository must load the edited order, which matches the
        // first one's current ids.
        TimelineEditorViewModel reopened = new TimelineEditorViewModel(projects, null, new PrefsRecentStore(context), null, "p1");
        reopened.timelineData.observeForever(data -> { });
        idle();
        assertEquals(ids(), Arrays.asList(reopened.timelineData.getValue().bits.get(0).getId(),
                reopened.timelineData.getValue().bits.get(1).getId()));
    }

    @Test
    public void importedMediaIsAppendedAsABit() {
        // The imported media's 4000 ms becomes the new bit's length, and the media joins the
        // project's media list.
        viewModel.onMediaImported(media("m3", 4000L), new android.graphics.RectF(0.1f, 0.2f, 0.9f, 0.8f));
        idle();
        assertEquals(4, ids().size());
        assertEquals("m3", bit(3).getMediaRef());
        assertEquals(4000L, bit(3).getLength());
        assertEquals(3, viewModel.timelineData.getValue().media.size());
    }
}
