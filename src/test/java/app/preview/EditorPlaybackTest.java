/*
 * Starts the whole app on a saved two-bit project and checks preview playback in the editor. The
 * test grants the permissions, writes the project through the app's own ProjectRepository and
 * marks it recent, so MainActivity opens straight into the editor on that project. It then presses
 * play and drives time by idling the main looper. Along the way it reads the playback controller's
 * position and state and the timeline's position.
 */
package app.preview;

import static com.fenvivo.AppHost.get;
import static com.fenvivo.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.media.store.ProjectRepository;
import app.prefs.RecentStore;
import app.timeline.coroutines.CoroutineUtils;
import app.timeline.editor.PlaybackState;

import com.fenvivo.R;
import com.fenvivo.models.Bit;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.main.MainActivity;
import com.fenvivo.ui.permissions.PermissionsFragment;
import com.fenvivo.ui.timeline.TimelineEditorFragment;
import com.fenvivo.ui.timeline.widgets.TimelineView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.koin.core.context.GlobalContext;

/** The editor's preview, from the app's start: play runs through the project's bits, the timeline follows, and it stops at the end. */
@RunWith(RobolectricTestRunner.class)
public class EditorPlaybackTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Stops the global container after the test, so none is left behind for the next one.
     */
    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stop();
    }

    @Test
    public void playRunsThroughBothBitsAndStopsAtTheEnd() throws Exception {
        // With every required permission already granted, the permission screen has nothing left
        // to ask.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PermissionsFragment.requiredPermissions);
        // Each clip is made from two colours and is 2000 ms long.
        Media first = HostMedia.video("m1", HostMedia.colours(folder.getRoot(), "a.mp4", "red", "green"), 2000);
        Media second = HostMedia.video("m2", HostMedia.colours(folder.getRoot(), "b.mp4", "blue", "white"), 2000);
        // b1 plays 1000 ms starting 500 ms into m1, and b2 plays the first 1500 ms of m2, so the
        // project lasts 2500 ms.
        Project project = new Project(CoroutineUtils.generateId(), "p", null, 0L, 0L, 0L, new Viewport(Kind.Horizontal), false,
                new ArrayList<>(Arrays.asList(HostMedia.bit("b1", first, 500, 1000), HostMedia.bit("b2", second, 0, 1500))),
                new ArrayList<>(Arrays.asList(first, second)), new ArrayList<>());
        ProjectRepository projects = get(ProjectRepository.class);
        // Saved and marked recent before the activity starts, so the editor loads this project
        // when it opens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> projects.saveProject(project, continuation));
        get(RecentStore.class).setRecent(project.getId());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.fragment_container);
        // Navigation and loading finish later, so the test waits first for the editor destination
        // and then for the controller to report the full 2500 ms.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editor);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The editor is the primary navigation fragment of the nav host in fragment_container.
        TimelineEditorFragment editor = (TimelineEditorFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> editor.getPlaybackController().getDuration() == 2500);

        activity.findViewById(R.id.iv_editor_action_play).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PlaybackState.PLAYBACK_IN_PROGRESS, editor.getEditorViewModel().playbackState.getValue());
        // 1200 ms of looper time moves the playhead past b1's 1000 ms and into b2.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        long inSecond = editor.getPlaybackController().getCurrentPosition();
        assertTrue("position " + inSecond, inSecond > 1000 && inSecond < 2500);
        // the timeline follows the playhead
        TimelineView timeline = activity.findViewById(R.id.timeline);
        // The timeline's position must equal the exact value just read from the controller.
        waitFor(() -> timeline.positionData.getValue() != null && timeline.positionData.getValue() == inSecond);
        // Another 2000 ms takes the clock past 2500 ms; the position stops at the end, and the
        // state returns to ready.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(2500, editor.getPlaybackController().getCurrentPosition());
        assertEquals(PlaybackState.PLAYBACK_READY, editor.getEditorViewModel().playbackState.getValue());
    }
}
