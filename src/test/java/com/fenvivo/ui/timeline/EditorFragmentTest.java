/*
 * Robolectric tests that drive the editor screen end to end through the running app. openEditor
 * stores a project with two bits cut from one 5000 ms clip, marks it as recent, launches
 * MainActivity, and pumps the main looper until navigation reaches the editor. Each test then taps
 * or drags the timeline and clicks toolbar icons. It checks the view model's timeline data and
 * selection, view visibility, the current navigation destination, and what the repository holds.
 * The fields are set again before every test, and the Koin container is stopped after each one so
 * the next test starts from a new one.
 */
package com.fenvivo.ui.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.layouts.EditorTimelineBinding;
import app.media.store.ProjectRepository;
import app.preview.HostMedia;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.koin.core.context.GlobalContext;


/** The editor screen as the app starts it: the splash opens the recent stored project of two bits. */
@RunWith(RobolectricTestRunner.class)
public class EditorFragmentTest {
    /**
     * Taken from the Koin root scope in openEditor; the project is saved through it before the
     * activity starts, and it is read back at the end to check that leaving the editor saved the
     * edits.
     */
    private ProjectRepository projects;
    private NavHostFragment host;
    private NavController nav;

    @Before
    public void openEditor() throws Exception {
        // Granted before launch so navigation can reach the editor; the import test later denies
        // CAMERA to reach the permissions screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The two trailing nulls pass no qualifier and no parameters to Koin's lookup by class.
        projects = CoroutineUtils.getKoin(null).getScopeRegistry().getRootScope().get(ProjectRepository.class, null, null);
        File dir = Files.createTempDirectory("editor").toFile();
        File clip = HostMedia.colours(dir, "m1.mp4", "red", "green", "blue", "white", "black");
        // The declared length of 5000 ms is what the time axis scale and the trim clamp are
        // checked against; b1 takes media 0..2000 ms and b2 takes 2000..5000 ms, so together they
        // fill the clip.
        Media media = new Media("m1", MediaType.VIDEO, Uri.fromFile(clip), null, 5000L, 320, 240, 0,
                CameraFacing.BACK, 0L, 0L, false, false);
        Position full = new Position(0, 0, 1, 1, 0);
        projects.saveProject(new Project("p1", "Trip", null, 1L, 2L, 3L, new Viewport(Kind.Vertical), false,
                new ArrayList<>(Arrays.asList(new Bit("b1", "m1", 0L, 2000L, full), new Bit("b2", "m1", 2000L, 3000L, full))),
                new ArrayList<>(Arrays.asList(media)), new ArrayList<>()), null);

        // Started as the app starts: the splash opens the recent project in the editor.
        new app.prefs.PrefsRecentStore(RuntimeEnvironment.getApplication()).setRecent("p1");
        // setup() takes the activity through create, start and resume, but the navigation to the
        // editor still happens in posted work, which the loop below drains.
        com.fenvivo.ui.main.MainActivity activity = Robolectric.buildActivity(com.fenvivo.ui.main.MainActivity.class).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        nav = host.getNavController();
        // Up to 50 rounds of idle(), at about 300 ms of sleep each (at most 15 s), until the
        // editor is the current destination; if it never gets there, the loop just ends without
        // failing.
        for (int i = 0; i < 50 && (nav.getCurrentDestination() == null || nav.getCurrentDestination().getId() != R.id.editor); i++) {
            idle();
        }
        // One more round after the destination switches, so the editor can finish loading the
        // project before the tests read its views and model.
        idle();
    }

    @After
    public void stopContainer() {
        // Stops the global container so the next test's application starts with a fresh one and a
        // fresh repository.
        GlobalContext.INSTANCE.stop();
    }

    /**
     * Ten rounds of running everything queued on the main looper and then sleeping 30 ms. This
     * gives work on other threads time to post results back, which the next round then runs.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /**
     * Looked up on each call rather than stored, so it always returns whichever fragment the
     * NavHost shows at that moment.
     */
    private TimelineEditorFragment editor() {
        return (TimelineEditorFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Down and up at the same point 50 ms apart, well under the long-press timeout, so the view
     * sees a tap; x and y are relative to the view.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private int bitCount() {
        // Counts the bits in the model's current timeline data, which deletes, undos and redos
        // change.
        return editor().getEditorViewModel().timelineData.getValue().bits.size();
    }

    @Test
    public void selectDeleteUndoRedoDeselectAndSaveOnLeaving() throws Exception {
        EditorTimelineBinding binding = TimelineEditorFragment.getBinding(editor());
        assertEquals(2, bitCount());
        // Nothing is selected yet, so the bit menu starts hidden.
        assertEquals(View.INVISIBLE, binding.bitMenuLayout.getVisibility());
        // The time axis spans the timeline's 5 s and labels every 2 s.
        assertEquals(5000, binding.timeAxis.getScale());
        assertEquals(2000, binding.timeAxis.axisMetrics.labelInterval);

        // Just right of the playhead lies the first bit.
        tap(binding.timeline, binding.timeline.getWidth() / 2f + 10, binding.timeline.getHeight() / 2f);
        idle();
        assertEquals("b1", editor().getEditorViewModel().currentBit.getId());
        assertEquals(View.VISIBLE, binding.bitMenuLayout.getVisibility());

        // Deletes the selected b1, leaving only b2.
        binding.ivBitDelete.performClick();
        idle();
        assertEquals(1, bitCount());
        binding.ivEditorActionUndo.performClick();
        idle();
        assertEquals(2, bitCount());
        // Redo becomes enabled after an undo and goes back to disabled once the only undone step
        // has been redone.
        assertTrue(binding.ivEditorActionRedo.isEnabled());
        binding.ivEditorActionRedo.performClick();
        idle();
        assertEquals(1, bitCount());
        assertFalse(binding.ivEditorActionRedo.isEnabled());

        // A touch above the bit menu clears the selection.
        tap(binding.timeline, binding.timeline.getWidth() / 2f + 10, binding.timeline.getHeight() / 2f);
        idle();
        // Only an ACTION_DOWN is sent; the selection is already cleared on the down.
        binding.touchLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle();
        assertNull(editor().getEditorViewModel().currentBit);
        assertEquals(View.INVISIBLE, binding.bitMenuLayout.getVisibility());

        // Leaving for the project manager pauses the editor, which saves the project.
        binding.ivEditorProjects.performClick();
        idle();
        assertEquals(R.id.project_manager, nav.getCurrentDestination().getId());
        // The stored project holds just b2, the net effect of delete, undo and redo; selecting and
        // deselecting did not change the bits.
        assertEquals(Arrays.asList("b2"), Arrays.asList(((Project) projects.findById("p1", null)).getBits().get(0).getId()));
        assertEquals(1, ((Project) projects.findById("p1", null)).getBits().size());
    }

    @Test
    public void helpOpensTheMessengerAndExportTheOptionsOrTheEmptyProjectDialog() throws Exception {
        // Read before the clicks so the check below counts only the two openings made by the help
        // icon and the help flow item.
        int shown = io.intercom.android.sdk.Intercom.client().messengerDisplayCount;
        TimelineEditorFragment.getBinding(editor()).ivEditorHelp.performClick();
        TimelineEditorFragment.getBinding(editor()).helpFlow.performClick();
        assertEquals(shown + 2, io.intercom.android.sdk.Intercom.client().messengerDisplayCount);

        TimelineEditorFragment.getBinding(editor()).ivEditorExport.performClick();
        idle();
        assertEquals(R.id.export_options, nav.getCurrentDestination().getId());

        // Returns from the export options to the editor, whose binding is fetched again below.
        nav.popBackStack();
        idle();
        EditorTimelineBinding binding = TimelineEditorFragment.getBinding(editor());
        // Each round deletes the bit under the playhead; after the first deletion b2 moves to 0 ms
        // under the same point, so two rounds empty the timeline.
        for (int i = 0; i < 2; i++) {
            tap(binding.timeline, binding.timeline.getWidth() / 2f + 10, binding.timeline.getHeight() / 2f);
            idle();
            binding.ivBitDelete.performClick();
            idle();
        }
        assertEquals(0, bitCount());
        binding.ivEditorExport.performClick();
        idle();
        // With no bits left, export opens the empty-project dialog instead of the options.
        assertEquals(R.id.empty_project_dialog, nav.getCurrentDestination().getId());
    }

    @Test
    public void plusOpensTheImportAndAMissingPermissionThePermissionsScreen() throws Exception {
        EditorTimelineBinding binding = TimelineEditorFragment.getBinding(editor());
        // The timeline is drawn once into this bitmap before the tap; the pixels themselves are
        // never checked.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(binding.timeline.getWidth(),
                binding.timeline.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        binding.timeline.draw(new android.graphics.Canvas(frame));
        // The "+" icon is pinned 1.5 of its heights from the right edge, centred vertically.
        float iconHeight = binding.timeline.getHeight() * .55f;
        // For example, on a 200 px high timeline the icon is 110 px high, and the tap lands 110 px
        // from the right edge.
        tap(binding.timeline, binding.timeline.getWidth() - iconHeight, binding.timeline.getHeight() / 2f);
        idle();
        assertEquals(R.id.import_video, nav.getCurrentDestination().getId());

        // CAMERA is denied while the import screen is shown, so when the editor is shown again it
        // sends the app on to the permissions screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        nav.popBackStack();
        idle();
        assertEquals(R.id.permissions, nav.getCurrentDestination().getId());
    }

    @Test
    public void longPressAndDragReordersABit() throws Exception {
        EditorTimelineBinding binding = TimelineEditorFragment.getBinding(editor());
        // Ten pixels right of the centred playhead, inside b1.
        float x = binding.timeline.getWidth() / 2f + 10, y = binding.timeline.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        binding.timeline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the looper clock by 800 ms with the finger still down, past the long-press
        // timeout, so the press turns into a drag.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        // Dragged more than one item width to the right, b1 drops behind b2.
        float to = binding.timeline.getWidth() / 2f + binding.timeline.getHeight() * .7f * 1.2f;
        // The event times continue after the 800 ms advance, so the move and lift come after the
        // long press.
        binding.timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, to, y, 0));
        binding.timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, to, y, 0));
        idle();
        assertEquals(Arrays.asList("b2", "b1"), Arrays.asList(editor().getEditorViewModel().timelineData.getValue().bits.get(0).getId(),
                editor().getEditorViewModel().timelineData.getValue().bits.get(1).getId()));
    }

    /** The first bit's media start and length as the editor's model holds them. */
    private String firstBit() {
        // Formatted as "offset+length"; the project as stored gives "0+2000".
        Bit bit = editor().getEditorViewModel().timelineData.getValue().bits.get(0);
        return bit.getMediaStartOffset() + "+" + bit.getLength();
    }

    /** Drags a trim handle of the selected first bit (its end, or its start) by dx pixels. */
    private void dragHandle(boolean end, float dx) throws InterruptedException {
        com.fenvivo.ui.timeline.widgets.TimelineView timeline = TimelineEditorFragment.getBinding(editor()).timeline;
        // A bit must be selected before this is called, since the range is computed for the
        // selected bit's value.
        kotlin.ranges.ClosedRange<Float> range = timeline.computeBitRange(timeline.selectedBitData.getValue());
        // One pixel past the bit's end or before its start, which is where the drags grab its
        // handles.
        float x = end ? range.getEndInclusive() + 1 : range.getStart() - 1, y = timeline.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A single move by dx and then the lift, so each call makes one trim.
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    @Test
    public void trimsUndoAndRedoStepByStep() throws Exception {
        EditorTimelineBinding binding = TimelineEditorFragment.getBinding(editor());
        // Selects b1 so that the handle drags act on it.
        tap(binding.timeline, binding.timeline.getWidth() / 2f + 10, binding.timeline.getHeight() / 2f);
        idle();
        java.util.List<String> states = new ArrayList<>(Arrays.asList(firstBit()));
        // Pulls the end in by 60 px, then moves the start in by 40 px, then pushes the end 2000 px
        // out.
        dragHandle(true, -60);
        states.add(firstBit());
        dragHandle(false, 40);
        states.add(firstBit());
        // far right: held at the clip's end
        dragHandle(true, 2000);
        states.add(firstBit());
        // Four distinct states show that every drag changed the bit.
        assertEquals(4, new java.util.HashSet<>(states).size());
        assertEquals("0+2000", states.get(0));
        // After the last drag the length equals 5000 minus the start offset, so the end sits at
        // the clip's end; for example, an offset of 400 would give "400+4600".
        assertTrue(states.get(3).endsWith("+" + (5000 - Long.parseLong(states.get(2).split("\\+")[0]))));

        // Each drag is one undo step: three undos walk back through states 2, 1 and 0, and three
        // redos then restore 1 to 3 in order.
        for (int i = 2; i >= 0; i--) {
            binding.ivEditorActionUndo.performClick();
            idle();
            assertEquals(states.get(i), firstBit());
        }
        for (int i = 1; i <= 3; i++) {
            binding.ivEditorActionRedo.performClick();
            idle();
            assertEquals(states.get(i), firstBit());
        }
    }
}
