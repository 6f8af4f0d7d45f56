/*
 * Starts the real app for each test, following MainActivity's navigation with waitFor until an
 * expected destination shows. No application is set in @Config, so the manifest's application runs
 * and starts its container. Projects are stored through the container's ProjectRepository and
 * chosen through RecentStore before the activity starts. Permission answers are replayed by hand
 * from the last request the shadow recorded. The container sits in GlobalContext, so it is stopped
 * after each test to make way for the next start.
 */
package com.fenvivo;

import static com.fenvivo.AppHost.get;
import static com.fenvivo.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.fenvivo.models.Kind;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.ui.main.MainActivity;
import com.fenvivo.ui.permissions.PermissionsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.media.store.ProjectRepository;
import app.prefs.RecentStore;
import app.timeline.coroutines.CoroutineUtils;
import io.intercom.android.sdk.Intercom;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.koin.core.context.GlobalContext;

/** The app's start through FenviVoApplication and MainActivity: splash, then the screen it leads to; permissions. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private MainActivity activity;
    private NavController nav;

    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stop();
    }

    private static String saveProject(String title) throws InterruptedException {
        Project project = new Project(CoroutineUtils.generateId(), title, null, 0L, 0L, 0L, new Viewport(Kind.Square), false,
                new java.util.ArrayList<>(), new java.util.ArrayList<>(), new java.util.ArrayList<>());
        ProjectRepository projects = get(ProjectRepository.class);
        // saveProject is a suspend function, so runBlocking waits for the store to finish before
        // the id is returned.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> projects.saveProject(project, continuation));
        return project.getId();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.fragment_container);
    }

    private int shown() {
        // Throws if nothing has been navigated to yet.
        return nav.getCurrentDestination().getId();
    }

    private static void grantPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PermissionsFragment.requiredPermissions);
    }

    @Test
    public void freshInstallShowsSplashThenAddProject() throws Exception {
        // Shows that the application's start ran, since it handed Intercom the test's application.
        assertSame(RuntimeEnvironment.getApplication(), Intercom.client().application);
        // The activity is only created, not started, so the first destination can be read before
        // the splash moves on.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        nav = Navigation.findNavController(controller.get(), R.id.fragment_container);
        assertEquals(R.id.splash, shown());
        controller.start().resume().visible();
        // With nothing stored, the splash leads to adding a project.
        waitFor(() -> shown() == R.id.add_project);
    }

    @Test
    public void splashOpensTheSelectedProjectInTheEditor() throws Exception {
        // Permissions are granted up front so the editor keeps the screen instead of sending the
        // user to the permissions screen.
        grantPermissions();
        // Two projects are stored, with the second marked as recent, to show that the editor gets
        // the recent one and not simply the first one stored.
        saveProject("first");
        String selected = saveProject("second");
        get(RecentStore.class).setRecent(selected);
        start();
        waitFor(() -> shown() == R.id.editor);
        assertEquals(selected, nav.getBackStackEntry(R.id.editor).getArguments().getString("projectId"));
    }

    /** Starts the app on a stored project with no permission granted: the editor sends the user to the permissions screen. */
    private void openPermissions(String projectId) throws InterruptedException {
        get(RecentStore.class).setRecent(projectId);
        start();
        waitFor(() -> shown() == R.id.permissions);
    }

    /** The host's answer to the last permission request: a result for each permission asked. */
    private void answerPermissions(int... results) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Answers with the request code and permission list of that request, so the results must
        // be given in the same order as its permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRefusedPermissionShowsTheErrorWhoseOkClosesTheApp() throws Exception {
        openPermissions(saveProject("p"));
        java.util.List<Integer> screens = new java.util.ArrayList<>();
        // NavController calls a new listener at once with the current destination, so the list
        // starts with permissions and any later screen would be appended after it.
        nav.addOnDestinationChangedListener((controller, destination, arguments) -> screens.add(destination.getId()));
        // only the microphone refused: the error shows on the permissions screen, with no round through the editor
        answerPermissions(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        assertEquals(java.util.Arrays.asList(R.id.permissions), screens);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's work run before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rationaleComesFirstAndItsOkAsksAgain() throws Exception {
        // With a rationale due for the camera, the rationale shows before any asking, so no
        // request has been recorded yet.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        openPermissions(saveProject("p"));
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // OK on the rationale asks for every required permission at once.
        assertEquals(PermissionsFragment.requiredPermissions.length,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void grantedPermissionsOpenTheEditor() throws Exception {
        String projectId = saveProject("p");
        openPermissions(projectId);
        // Grants the permissions in the shadow as well, so any later check of the granted state
        // agrees with the answers below.
        grantPermissions();
        answerPermissions(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        waitFor(() -> shown() == R.id.editor);
        assertEquals(projectId, nav.getBackStackEntry(R.id.editor).getArguments().getString("projectId"));
    }
}
