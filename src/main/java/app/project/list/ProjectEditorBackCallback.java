package app.project.list;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.fenvivo.ui.projects.manage.ManageProjectsFragment.ProjectEditor;

/**
 * Back-press callback that navigates from the project manager to the editor for the given
 * project, if a project id is set.
 */
public final class ProjectEditorBackCallback extends OnBackPressedCallback {
    public final ProjectEditor owner;
    public final String projectId;

    public ProjectEditorBackCallback(ProjectEditor owner, String projectId, boolean enabled) {
        super(enabled);
        this.owner = owner;
        this.projectId = projectId;
    }

    @Override
    public void handleOnBackPressed() { if (projectId != null) {
        // The directions argument is passed as null; the constructor never reads it.
        final NavDirections directions = new ActionProjectManagerToEditor(projectId, null);

        FragmentKt.findNavController(owner.this$0).navigate(directions);
    } }
}
