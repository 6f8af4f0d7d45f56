package com.fenvivo.ui.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.projects.list.ProjectsContainer;

import com.fenvivo.R;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The add-project screen, the project manager and its dialogs, each shown by the app's navigation
 * graph in a NavHostFragment (the editor's and the export options' destinations stand in as plain
 * fragments).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectScreensTest {
    private ProjectsContainer container;
    private AppCompatActivity activity;
    private NavController nav;

    @Before
    public void startContainer() {
        container = new ProjectsContainer();
    }

    @After
    public void stopContainer() {
        ProjectsContainer.stop();
    }

    private void show(int destination) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.navigation.nav_graph);
        graph.setStartDestination(destination);
        for (int id : new int[]{R.id.editor, R.id.export_options}) {
            ((FragmentNavigator.Destination) graph.findNode(id)).setClassName(Fragment.class.getName());
        }
        nav.setGraph(graph);
        ShadowLooper.idleMainLooper();
    }

    private void save(String id, String title) {
        container.projects.deleteProject(new Project(id, title, null, 0L, 0L, 0L, new Viewport(Kind.Square), false,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>()), null);
    }

    private List<String> rows() {
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.rv_manage_projects);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = list.getChildAt(i).findViewById(R.id.header_text);
            TextView title = list.getChildAt(i).findViewById(R.id.tv_video_item_title);
            rows.add((header != null ? header : title).getText().toString());
        }
        return rows;
    }

    private View row(int position) {
        return ((RecyclerView) activity.findViewById(R.id.rv_manage_projects)).getChildAt(position);
    }

    private String editorProjectId() {
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.editor, nav.getCurrentDestination().getId());
        return nav.getCurrentBackStackEntry().getArguments().getString("projectId");
    }

    @Test
    public void pickingARatioEnablesDoneWhichCreatesTheProjectAndOpensTheEditor() {
        save("old", "VlogTitle#1");
        show(R.id.add_project);
        View done = activity.findViewById(R.id.btn_add_video_done);
        RecyclerView ratios = activity.findViewById(R.id.rv_add_video_ratios);
        assertFalse(done.isEnabled());

        ratios.getChildAt(2).performClick();
        assertEquals("9:16", ((TextView) ratios.getChildAt(2)).getText().toString());
        assertTrue(done.isEnabled());
        done.performClick();

        Project created = (Project) container.projects.findById(editorProjectId(), null);
        assertEquals("VlogTitle#2", created.getTitle());
        assertEquals(Kind.Vertical, created.getViewport().getKind());
    }

    @Test
    public void openButtonRowTapAndBackOpenTheEditor() {
        save("a", "A");
        save("b", "B");
        container.recentStore.setRecent("b");
        show(R.id.project_manager);
        assertEquals("B", rows().get(1));
        row(3).findViewById(R.id.open_button).performClick();
        assertEquals("a", editorProjectId());

        show(R.id.project_manager);
        row(1).findViewById(R.id.preview).performClick();
        assertEquals("b", editorProjectId());

        show(R.id.project_manager);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("b", editorProjectId());
    }

    @Test
    public void deleteFromTheEditDialogAfterConfirmingRefreshesTheList() {
        save("a", "A");
        save("b", "B");
        show(R.id.project_manager);
        assertEquals(4, rows().size());

        row(3).findViewById(R.id.edit_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.edit_project_dialog, nav.getCurrentDestination().getId());
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        choices.getListView().performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.confirm_delete, nav.getCurrentDestination().getId());
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(2, rows().size());
        assertNull(container.projects.findById("b", null));
        assertEquals(R.id.project_manager, nav.getCurrentDestination().getId());
    }

    @Test
    public void swipingARowLeftAsksToDeleteItAndRightOpensItsExport() throws Exception {
        save("a", "A");
        save("b", "B");
        show(R.id.project_manager);
        rows();
        RecyclerView list = activity.findViewById(R.id.rv_manage_projects);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(1));

        swipe.onSwiped(list.getChildViewHolder(row(3)), ItemTouchHelper.LEFT);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.confirm_delete, nav.getCurrentDestination().getId());
        assertEquals("b", nav.getCurrentBackStackEntry().getArguments().getString("projectId"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(4, rows().size());

        swipe.onSwiped(list.getChildViewHolder(row(3)), ItemTouchHelper.RIGHT);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.export_options, nav.getCurrentDestination().getId());
        assertEquals("b", nav.getCurrentBackStackEntry().getArguments().getString("projectId"));
    }

    @Test
    public void coverEditorResultRefreshesThatRow() {
        save("a", "A");
        save("b", "B");
        show(R.id.project_manager);
        save("b", "B with cover");

        nav.getCurrentBackStackEntry().getSavedStateHandle().set("projectId", "b");

        assertEquals("B with cover", rows().get(3));
    }
}
