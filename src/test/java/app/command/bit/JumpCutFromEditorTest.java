/*
 * Starts the whole app with a stored project whose only bit is a speech clip, and waits until the
 * editor opens it. It then selects that bit and taps the jump cut button. It checks that the
 * timeline now holds two bits, each starting within 25 ms of a speech segment found in the same
 * file. The extractor shadow serves the decoded PCM, and the registered AAC decoder copies its
 * input to its output.
 */
package app.command.bit;

import static com.fenvivo.AppHost.get;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaFormat;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.media.store.MediaRepository;
import app.media.store.ProjectRepository;
import app.preview.HostMedia;
import app.prefs.RecentStore;
import app.timeline.coroutines.CoroutineUtils;
import app.timeline.editor.TimelineEditorViewModel;
import app.vad.VoiceSegment;
import app.vad.VoiceSegmentsTest;

import com.fenvivo.R;
import com.fenvivo.models.Bit;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.main.MainActivity;
import com.fenvivo.ui.permissions.PermissionsFragment;
import com.fenvivo.ui.timeline.TimelineEditorFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.koin.core.context.GlobalContext;

/** Jump cut of the selected bit from the editor's bit menu, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostMediaExtractor.class)
public class JumpCutFromEditorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The application starts the global container, so stopping it after each test lets the next
     * application start a fresh one.
     */
    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stop();
    }

    /**
     * Polls for up to 20 s, idling the main looper so posted updates run and sleeping 50 ms so
     * work on other threads can progress. The final assert fails the test if the condition never
     * held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theSelectedBitBecomesItsSpokenParts() throws Exception {
        // Grants the permissions the permissions fragment lists before the activity starts.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PermissionsFragment.requiredPermissions);
        // host: the device's AAC decoder hands on PCM
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        File file = HostMedia.withPicture(HostMedia.speech(folder.getRoot(), 1.2), "talk.mp4");
        Media media = HostMedia.video("m", file, 6700);
        // One bit covers the clip's full 6700 ms, the clip is the only media, and there are no
        // widgets.
        Project project = new Project(CoroutineUtils.generateId(), "p", null, 0L, 0L, 0L, new Viewport(Kind.Horizontal), false,
                new ArrayList<>(Arrays.asList(HostMedia.bit("b", media, 0, 6700))), new ArrayList<>(Arrays.asList(media)),
                new ArrayList<>());
        ProjectRepository projects = get(ProjectRepository.class);
        // Each save is awaited with runBlocking, so the data is stored before the activity starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> projects.saveProject(project, continuation));
        // the media store holds the clip, as after its recording or import
        MediaRepository mediaStore = get(MediaRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> mediaStore.saveMedia(media, continuation));
        get(RecentStore.class).setRecent(project.getId());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.fragment_container);
        // The app reaches the editor asynchronously, so the destination is polled for.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editor);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The editor is the primary navigation fragment of the activity's nav host, and its view
        // model holds the loaded timeline.
        TimelineEditorViewModel viewModel =
                ((TimelineEditorFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).getEditorViewModel();
        waitFor(() -> viewModel.timelineData.getValue() != null && viewModel.timelineData.getValue().bits.size() == 1);

        viewModel.currentBit = viewModel.timelineData.getValue().bits.get(0);
        activity.findViewById(R.id.iv_bit_jump_cut).performClick();
        // The project had only this bit, so two bits mean it was replaced by its two parts.
        waitFor(() -> viewModel.timelineData.getValue().bits.size() == 2);
        List<Bit> parts = viewModel.timelineData.getValue().bits;
        // The segments come from the same file's PCM at 44.1 kHz stereo, which is how the
        // extractor shadow decodes it.
        List<VoiceSegment> spoken = VoiceSegmentsTest.detect(HostMedia.pcm(file, 44100, 2), 44100, 2, 1024);
        for (int i = 0; i < 2; i++) {
            // Media start offsets in ms, times 1000, are compared with segment starts in µs,
            // within 25000 µs. Only the starts are checked here.
            assertTrue(parts + " " + spoken, Math.abs(parts.get(i).getMediaStartOffset() * 1000 - spoken.get(i).startMicros) <= 25_000);
        }
    }
}
