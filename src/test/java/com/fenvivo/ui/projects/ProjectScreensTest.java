/*
 * Walks the project screens through MainActivity, with the container reached through AppHost.get.
 * Projects are saved straight into ProjectRepository, and RecentStore chooses the one the app
 * opens at start. The tests then use the add-project screen, the project manager list, its edit
 * dialog, swipe actions and the cover editor's result. rows() reads the laid-out list into header
 * and title texts, and row() finds a view by that text, so both see only rows currently laid out.
 * Koin is stopped after each test.
 */
package com.fenvivo.ui.projects;

import static com.fenvivo.AppHost.get;
import static com.fenvivo.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.media.file.path.FilePathUtil;
import app.media.store.ProjectRepository;
import app.prefs.RecentStore;
import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.R;
import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.main.MainActivity;
import com.fenvivo.ui.permissions.PermissionsFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.koin.core.context.GlobalContext;

/** Adding, browsing, opening, editing and deleting projects from the app's start through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProjectScreensTest {
    private MainActivity activity;
    private NavController nav;

    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stop();
    }

    /**
     * Every saved project is square with no bits; runBlocking waits for the suspending save to
     * finish.
     */
    private static void save(String id, String title, List<Media> media) throws InterruptedException {
        Project project = new Project(id, title, null, 0L, 0L, 0L, new Viewport(Kind.Square), false,
                new ArrayList<>(), new ArrayList<>(media), new ArrayList<>());
        ProjectRepository projects = get(ProjectRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> projects.saveProject(project, continuation));
    }

    private int shown() {
        return nav.getCurrentDestination().getId();
    }

    private void start() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PermissionsFragment.requiredPermissions);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.fragment_container);
    }

    private String editorProjectId() throws InterruptedException {
        waitFor(() -> shown() == R.id.editor);
        // The open project is read from the editor back stack entry's "projectId" argument.
        return nav.getBackStackEntry(R.id.editor).getArguments().getString("projectId");
    }

    /** Starts on the current project's editor, then opens the project manager from it. */
    private void openManager(String current) throws InterruptedException {
        get(RecentStore.class).setRecent(current);
        start();
        assertEquals(current, editorProjectId());
        showManager();
    }

    private void showManager() throws InterruptedException {
        // Navigation runs on the UI thread. The wait also needs rows, because the list fills after
        // the screen shows.
        activity.runOnUiThread(() -> nav.navigate(R.id.action_editor_to_project_manager));
        waitFor(() -> shown() == R.id.project_manager && !rows().isEmpty());
    }

    private List<String> rows() {
        // Idling first lets pending list updates be laid out before the rows are read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.rv_manage_projects);
        List<String> rows = new ArrayList<>();
        // Before the manager shows, the list is null and the result is empty.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView header = list.getChildAt(i).findViewById(R.id.header_text);
            TextView title = list.getChildAt(i).findViewById(R.id.tv_video_item_title);
            // Section rows carry header_text and project rows carry a title, so each child yields
            // one text.
            rows.add((header != null ? header : title).getText().toString());
        }
        return rows;
    }

    private View row(String title) {
        // rows() walks the same children in the same order, so its index is the child index.
        return ((RecyclerView) activity.findViewById(R.id.rv_manage_projects)).getChildAt(rows().indexOf(title));
    }

    @Test
    public void pickingARatioEnablesDoneWhichCreatesTheProjectAndOpensTheEditor() throws Exception {
        start();
        waitFor(() -> shown() == R.id.add_project);
        View done = activity.findViewById(R.id.btn_add_video_done);
        RecyclerView ratios = activity.findViewById(R.id.rv_add_video_ratios);
        // Done stays disabled until a ratio is picked. Child 2, "9:16", must create a Vertical
        // project titled "VlogTitle#1".
        assertFalse(done.isEnabled());

        assertEquals("9:16", ((TextView) ratios.getChildAt(2)).getText().toString());
        ratios.getChildAt(2).performClick();
        assertTrue(done.isEnabled());
        done.performClick();

        Project created = (Project) get(ProjectRepository.class).findById(editorProjectId(), null);
        assertEquals("VlogTitle#1", created.getTitle());
        assertEquals(Kind.Vertical, created.getViewport().getKind());
    }

    @Test
    public void openButtonRowTapAndBackOpenTheEditor() throws Exception {
        save("a", "A", Collections.emptyList());
        save("b", "B", Collections.emptyList());
        openManager("b");
        // The current project is listed under its own header, and the others follow under a second
        // header.
        assertEquals(Arrays.asList("Current project", "B", "Other projects", "A"), rows());
        row("A").findViewById(R.id.open_button).performClick();
        assertEquals("a", editorProjectId());

        showManager();
        row("B").findViewById(R.id.preview).performClick();
        assertEquals("b", editorProjectId());

        showManager();
        String current = rows().get(1);
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Row 1 holds the current project's title. Lower-cased it equals the project's id here,
        // because the ids are "a" and "b".
        assertEquals(current.toLowerCase(), editorProjectId());
    }

    private void chooseInEditDialog(String title, int item) {
        row(title).findViewById(R.id.edit_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.edit_project_dialog, shown());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editDialogOpensCoverAndExportAndDeletesTheProjectWithItsFilesAfterConfirming() throws Exception {
        save("a", "A", Collections.emptyList());
        File clip = new File(get(FilePathUtil.class).buildPath("clip", MediaType.VIDEO));
        // createNewFile returns false if the file already exists, which would fail the test.
        assertTrue(clip.createNewFile());
        // The media points at the clip file, so deleting project b must also remove that file from
        // disk.
        save("b", "B", Collections.singletonList(new Media("m", MediaType.VIDEO, Uri.fromFile(clip), null, 1000L,
                640, 480, 0, CameraFacing.BACK, 0L, 0L, true, false)));
        openManager("a");

        chooseInEditDialog("B", 0);
        assertEquals(R.id.cover_editor, shown());
        assertEquals("b", nav.getCurrentBackStackEntry().getArguments().getString("projectId"));
        activity.runOnUiThread(nav::popBackStack);
        // After popping back, the test waits for all four rows so row("B") finds a laid-out view.
        waitFor(() -> rows().size() == 4);
        chooseInEditDialog("B", 1);
        assertEquals(R.id.export_options, shown());
        activity.runOnUiThread(nav::popBackStack);
        waitFor(() -> rows().size() == 4);
        chooseInEditDialog("B", 2);
        assertEquals(R.id.confirm_delete, shown());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Once b is deleted no other project remains, so the "Other projects" header goes away
        // too.
        waitFor(() -> rows().equals(Arrays.asList("Current project", "A")));
        assertNull(get(ProjectRepository.class).findById("b", null));
        assertFalse(clip.exists());
        assertEquals(R.id.project_manager, shown());
    }

    @Test
    public void swipingARowLeftAsksToDeleteItAndRightOpensItsExport() throws Exception {
        save("a", "A", Collections.emptyList());
        save("b", "B", Collections.emptyList());
        openManager("a");
        RecyclerView list = activity.findViewById(R.id.rv_manage_projects);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // The ItemTouchHelper is the list's second item decoration, and its private mCallback
        // field is read by reflection. Calling onSwiped directly skips the gesture.
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(1));

        swipe.onSwiped(list.getChildViewHolder(row("B")), ItemTouchHelper.LEFT);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.confirm_delete, shown());
        assertEquals("b", nav.getCurrentBackStackEntry().getArguments().getString("projectId"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(4, rows().size());

        swipe.onSwiped(list.getChildViewHolder(row("B")), ItemTouchHelper.RIGHT);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.export_options, shown());
        assertEquals("b", nav.getCurrentBackStackEntry().getArguments().getString("projectId"));
    }

    @Test
    public void coverEditorResultRefreshesThatRow() throws Exception {
        save("a", "A", Collections.emptyList());
        save("b", "B", Collections.emptyList());
        openManager("a");
        // The title changes in storage after the manager is already showing, so the list does not
        // know about it yet.
        save("b", "B with cover", Collections.emptyList());

        // Setting "projectId" on the manager's SavedStateHandle, the way the cover editor returns
        // its result, must make the manager reload that row.
        nav.getCurrentBackStackEntry().getSavedStateHandle().set("projectId", "b");

        waitFor(() -> rows().contains("B with cover"));
    }
}
