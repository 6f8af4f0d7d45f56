/*
 * On a tap, it creates a fresh LiveData for the result and observes it for the fragment's view
 * lifecycle. It then launches CreateProjectCoroutine in the project list view model's scope, with
 * the viewport currently picked in the ratio adapter. When the coroutine puts a project into that
 * LiveData, EditorOpener navigates to the editor and passes the project's id under "projectId".
 */
package app.ui.aspectratio;

import android.os.Bundle;
import androidx.lifecycle.ViewModelKt;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.fenvivo.R;
import com.fenvivo.models.Project;
import com.fenvivo.ui.projects.add.AddProjectFragment;

import app.project.creation.CreateProjectCoroutine;
import app.projects.list.ProjectListViewModel;
import app.timeline.coroutines.CoroutineUtils;

import androidx.lifecycle.MutableLiveData;

/**
 * Done button of the add-project screen: creates a project with the picked viewport, then opens
 * the editor on it.
 */
public final class AddProjectClickListener implements View.OnClickListener {
    public final AddProjectFragment fragment;

    public AddProjectClickListener(AddProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ProjectListViewModel viewModel = (ProjectListViewModel) fragment.viewModel.getValue();
        // A new holder is made on each tap, so each creation has its own observer. A result that
        // arrives after the view is destroyed opens nothing.
        MutableLiveData<Project> created = new MutableLiveData<>();
        created.observe(fragment.getViewLifecycleOwner(), new EditorOpener(fragment));
        // The picked viewport is read at tap time and is null if no ratio was tapped yet.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                new CreateProjectCoroutine(created, viewModel, fragment.adapter.selectedState.getValue()), 3, null);
    }

    /** Opens the editor on the created project. */
    public static final class EditorOpener implements Observer<Project> {
        public final AddProjectFragment fragment;

        public EditorOpener(AddProjectFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(Project project) {
            Bundle arguments = new Bundle();
            // The key must match the argument name the editor destination reads.
            arguments.putString("projectId", project.getId());
            NavHostFragment.findNavController(fragment).navigate(R.id.action_add_project_to_editor, arguments);
        }
    }
}
