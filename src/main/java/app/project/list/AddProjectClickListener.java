/*
 * Click handler that looks up the fragment's NavController on each click and navigates along an
 * action that carries no arguments. The fragment must be attached to a navigation host when the
 * click arrives, or the lookup throws.
 */
package app.project.list;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.fenvivo.R;
import com.fenvivo.ui.projects.manage.ManageProjectsFragment;

/**
 * Navigates from the {@link ManageProjectsFragment} to the add-project destination when clicked.
 */
public final class AddProjectClickListener implements View.OnClickListener {
    public final ManageProjectsFragment fragment;

    public AddProjectClickListener(ManageProjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // ActionOnlyNavDirections supplies only the action id and an empty argument Bundle.
        final NavDirections action = new ActionOnlyNavDirections(R.id.action_project_manager_to_add_project);
        FragmentKt.findNavController(fragment).navigate(action);
    }
}
