package app.projects.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import app.media.file.path.FilePathUtil;
import app.media.store2.ProjectRepository;
import app.prefs.RecentStore;
import app.project.creation.CreateProjectCoroutine;

import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.projects.manage.ConfirmDeleteDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import l.p.v;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Project jobs through the list's view model, with the repositories the DI container builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectJobsTest {
    private ProjectRepository projects;
    private FilePathUtil filePaths;
    private RecentStore recentStore;
    private ProjectListViewModel viewModel;

    @After
    public void stopContainer() {
        ProjectsContainer.stop();
    }

    @Before
    public void startContainer() {
        ProjectsContainer container = new ProjectsContainer();
        projects = container.projects;
        filePaths = container.filePaths;
        recentStore = container.recentStore;
        viewModel = container.viewModel();
    }

    private static Project project(String id, String title, List<Media> media) {
        return new Project(id, title, null, 1L, 0L, 0L, new Viewport(Kind.Square), false,
                new ArrayList<>(), new ArrayList<>(media), new ArrayList<>());
    }

    private static Object run(p.t.b.l_2<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> job) throws Exception {
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> job.invoke(continuation));
        ShadowLooper.idleMainLooper();
        return result;
    }

    @Test
    public void addProjectSavesItWithTheNextTitleAndThePickedViewport() throws Exception {
        projects.deleteProject(project("a", "VlogTitle#1", Collections.emptyList()), null);
        projects.deleteProject(project("b", "VlogTitle#2", Collections.emptyList()), null);
        v<Project> created = new v<>();

        run(c -> new CreateProjectCoroutine(created, viewModel, new Viewport(Kind.Horizontal)).invoke(c));

        Project project = created.a();
        assertEquals("VlogTitle#3", project.getTitle());
        assertEquals(Kind.Horizontal, project.getViewport().getKind());
        assertEquals(project, projects.findById(project.getId(), null));
        assertEquals(3L, projects.getTotalSize(null));
    }

    @Test
    public void fetchPutsTheCurrentProjectFirst() throws Exception {
        projects.deleteProject(project("a", "A", Collections.emptyList()), null);
        projects.deleteProject(project("b", "B", Collections.emptyList()), null);
        projects.deleteProject(project("c", "C", Collections.emptyList()), null);
        recentStore.setRecent("b");

        run(c -> new FetchProjectsJob(viewModel).invoke(c));

        List<Project> shown = viewModel.projects.getValue();
        assertEquals(3, shown.size());
        assertEquals("b", shown.get(0).getId());
    }

    @Test
    public void updateReplacesOnlyThatRowInPlace() throws Exception {
        projects.deleteProject(project("a", "A", Collections.emptyList()), null);
        projects.deleteProject(project("b", "B", Collections.emptyList()), null);
        run(c -> new FetchProjectsJob(viewModel).invoke(c));
        List<Project> before = viewModel.projects.getValue();
        Project edited = project("b", "B2", Collections.emptyList());
        projects.deleteProject(edited, null);

        run(c -> new UpdateProjectJob(viewModel, "b").invoke(c));

        List<Project> after = viewModel.projects.getValue();
        assertEquals(before.get(0), after.get(0));
        assertEquals(before.get(1).getId(), after.get(1).getId());
        assertEquals("B2", after.get(after.indexOf(edited)).getTitle());
    }

    @Test
    public void confirmedDeleteRemovesTheProjectAndItsFilesThenRefreshesTheList() throws Exception {
        File clip = new File(filePaths.buildPath("clip", MediaType.VIDEO));
        assertTrue(clip.createNewFile() || clip.exists());
        Media media = new Media("m1", MediaType.VIDEO, Uri.fromFile(clip), null, 1000L, 640, 480, 0,
                CameraFacing.BACK, 0L, 0L, true, false);
        projects.deleteProject(project("doomed", "D", Collections.singletonList(media)), null);
        projects.deleteProject(project("kept", "K", Collections.emptyList()), null);
        run(c -> new FetchProjectsJob(viewModel).invoke(c));
        assertEquals(2, viewModel.projects.getValue().size());

        new ConfirmDeleteDialogFragment.DeleteClickListener(viewModel, "doomed").onClick(null, 0);
        for (int i = 0; i < 50 && viewModel.projects.getValue().size() != 1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNull(projects.findById("doomed", null));
        assertFalse(clip.exists());
        assertEquals(1, viewModel.projects.getValue().size());
        assertEquals("kept", viewModel.projects.getValue().get(0).getId());
    }
}
