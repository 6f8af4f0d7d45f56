/*
 * Drives the editor's timeline with real finger gestures and checks that the playhead, the time
 * axis and the player stay in step. Each test starts from a saved two-clip project opened through
 * the main activity. Events go through the activity's window by way of touch, which first moves
 * the main looper on by one 16 ms frame and draws the timeline after each event. The timeline's
 * positionData and scaleData hold the results. The axis must show the same values, and the player
 * must reach the same position within 20 ms.
 */
package app.preview;

import static com.fenvivo.AppHost.get;
import static com.fenvivo.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.media.store.ProjectRepository;
import app.prefs.RecentStore;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.R;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.main.MainActivity;
import com.fenvivo.ui.permissions.PermissionsFragment;
import com.fenvivo.ui.timeline.TimelineEditorFragment;
import com.fenvivo.ui.timeline.widgets.TimeAxisView;
import com.fenvivo.ui.timeline.widgets.TimelineView;

import org.junit.After;
import org.junit.Before;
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

/** Scrub, fling and pinch on the editor's timeline, from the app's start, with touches sent to the window. */
@RunWith(RobolectricTestRunner.class)
public class EditorScrubTest {
    /**
     * A fresh folder per test holds the generated clips, so the project's media files last only as
     * long as the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;
    private PlayerControl player;
    private TimelineView timeline;
    private TimeAxisView axis;
    private Canvas canvas;
    /**
     * Down time of the gesture in progress. It is set on ACTION_DOWN and reused on every later
     * event, because all MotionEvents of one gesture carry the same down time.
     */
    private long downTime;

    /**
     * Stops the global Koin container that the app started, so the next test's application can
     * start a new one.
     */
    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stop();
    }

    @Before
    public void openEditor() throws Exception {
        // Grants every permission the app requires before the activity is built, so start-up goes
        // past the permission screen.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PermissionsFragment.requiredPermissions);
        // Two clips of 2000 ms each make a project of 4000 ms, and the player-duration wait below
        // depends on that sum.
        Media first = HostMedia.video("m1", HostMedia.colours(folder.getRoot(), "a.mp4", "red", "green"), 2000);
        Media second = HostMedia.video("m2", HostMedia.colours(folder.getRoot(), "b.mp4", "blue", "white"), 2000);
        Project project = new Project(CoroutineUtils.generateId(), "p", null, 0L, 0L, 0L, new Viewport(Kind.Horizontal), false,
                new ArrayList<>(Arrays.asList(HostMedia.bit("b1", first, 0, 2000), HostMedia.bit("b2", second, 0, 2000))),
                new ArrayList<>(Arrays.asList(first, second)), new ArrayList<>());
        ProjectRepository projects = get(ProjectRepository.class);
        // saveProject is a suspend function, so runBlocking calls it with the continuation it is
        // handed. The project is stored before the activity starts and looks for the recent
        // project.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> projects.saveProject(project, continuation));
        get(RecentStore.class).setRecent(project.getId());

        // The project was made the recent one just above, and the next lines wait until navigation
        // has reached the editor destination.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.fragment_container);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editor);
        Fragment host = ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The editor is the primary navigation fragment of the host's child manager, and its
        // playback controller is the player that the tests compare against.
        player = ((TimelineEditorFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).getPlaybackController();
        // A duration of 4000 = 2000 + 2000 shows that both clips are loaded. The timeline views
        // are looked up only after this.
        waitFor(() -> player.getDuration() == 4000);
        timeline = activity.findViewById(R.id.timeline);
        axis = activity.findViewById(R.id.time_axis);
        // An offscreen canvas the size of the laid-out timeline, so that draw can be called
        // without a display.
        canvas = new Canvas(Bitmap.createBitmap(timeline.getWidth(), timeline.getHeight(), Bitmap.Config.ARGB_8888));
    }

    /** One frame later, a touch at the timeline's mid-height by fingers at the given x (view coordinates). */
    private void touch(int action, float... xs) {
        // Moving the main looper on by 16 ms first puts the events one frame apart in SystemClock
        // time, which Robolectric's looper drives. Fling speeds are measured from these gaps.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // The activity takes MotionEvents in window coordinates, so the view's offset in the
        // window is added to each x and to the mid-height y.
        int[] at = new int[2];
        timeline.getLocationInWindow(at);
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the index, 0 for the first finger and 1 for the second. The pinch
            // test's pointer-down and pointer-up actions refer to index 1.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[0] + xs[i];
            coords[i].y = at[1] + timeline.getHeight() / 2f;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // All fingers of the call go in one event, with no meta or button state and a precision of
        // 1, marked as coming from a touchscreen.
        activity.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0,
                android.view.InputDevice.SOURCE_TOUCHSCREEN, 0));
        // Runs what the event posted, then draws so the timeline renders its new state as a
        // displayed frame would.
        ShadowLooper.idleMainLooper();
        timeline.draw(canvas);
    }

    @Test
    public void scrubAndFlingSeekThePlayerToThePlayhead() {
        float x = timeline.getWidth() / 2f;
        touch(MotionEvent.ACTION_DOWN, x);
        for (int i = 1; i <= 5; i++) {
            // Each move takes the finger 20 px further left, 100 px in all. The test expects a
            // leftward drag to move the playhead forward, past 0.
            touch(MotionEvent.ACTION_MOVE, x - 20 * i);
        }
        long scrubbed = timeline.positionData.getValue();
        assertTrue("scrubbed to " + scrubbed, scrubbed > 0);
        assertEquals(scrubbed, axis.getPosition());
        // a short step forward plays (muted) up to the playhead and stops there, within a player tick
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(scrubbed, player.getCurrentPosition(), 20);

        // the finger leaves while moving: the timeline flings on, frame by frame, and the player follows
        touch(MotionEvent.ACTION_UP, x - 120);
        // Capped at 100 frames of 16 ms (1.6 s), so a fling that never ends fails the assertion
        // below instead of looping forever.
        for (int frame = 0; frame < 100 && timeline.getMode() == TimelineView.TimelineMode.USER_FLING; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            timeline.draw(canvas);
        }
        long flung = timeline.positionData.getValue();
        // The release came at 120 px left, after a last 20 px step, so the fling must carry the
        // playhead more than 100 ms past the scrubbed position.
        assertTrue("flung from " + scrubbed + " to " + flung, flung > scrubbed + 100);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(flung, player.getCurrentPosition(), 20);
    }

    /** A short drag back while the preview plays stops it and shows the frame at the playhead, not the one playing reached. */
    @Test
    public void aShortScrubBackWhilePlayingSeeksThePlayer() throws Exception {
        // Starts the preview playing. The next 1200 ms of looper time let it advance.
        activity.findViewById(R.id.iv_editor_action_play).performClick();
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        long played = player.getCurrentPosition();
        // Waits until the timeline shows exactly the player's position, so the drag starts from
        // the played point.
        waitFor(() -> timeline.positionData.getValue() != null && timeline.positionData.getValue() == played);
        float x = timeline.getWidth() / 2f;
        touch(MotionEvent.ACTION_DOWN, x);
        // A 30 px drag to the right is a step back in time, so the new position must lie between 0
        // and played.
        touch(MotionEvent.ACTION_MOVE, x + 30);
        long scrubbed = timeline.positionData.getValue();
        assertTrue("scrubbed from " + played + " to " + scrubbed, scrubbed > 0 && scrubbed < played);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(scrubbed, player.getCurrentPosition(), 20);
    }

    @Test
    public void pinchZoomsTheTimeAxis() {
        float x = timeline.getWidth() / 2f;
        // 5000 is the axis scale that the editor opens with for this project.
        assertEquals(5000, axis.getScale());
        touch(MotionEvent.ACTION_DOWN, x - 100);
        // ACTION_POINTER_DOWN with index 1 shifted into the action's pointer-index bits adds the
        // second finger. The fingers start 200 px apart.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 100, x + 100);
        for (int i = 1; i <= 5; i++) {
            // Both fingers move out by 10 px per step, so the span grows 220, 240, 260, 280, 300.
            touch(MotionEvent.ACTION_MOVE, x - 100 - 10 * i, x + 100 + 10 * i);
        }
        // The second finger leaves at the final span of 300, then the first finger lifts alone.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 150, x + 150);
        touch(MotionEvent.ACTION_UP, x - 150);
        // spreading the fingers zooms in (the detector starts past its slop, at a span of 240: 300 / 240 = 1.25)
        int scale = timeline.scaleData.getValue();
        // The scale is divided by the spread, 5000 / 1.25 = 4000, with 100 allowed either way. The
        // axis must then show the same value.
        assertEquals(4000, scale, 100);
        assertEquals(scale, axis.getScale());
    }
}
