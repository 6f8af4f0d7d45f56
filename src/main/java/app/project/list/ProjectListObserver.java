package app.project.list;

import androidx.lifecycle.Observer;

import com.fenvivo.ui.projects.manage.ManageProjectsFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the list of projects and copies each update into the adapter of the
 * {@link ManageProjectsFragment}, then refreshes the adapter.
 */
public final class ProjectListObserver<T> implements Observer {
    public final ManageProjectsFragment fragment;

    public ProjectListObserver(ManageProjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        // Each emission is expected to be a List. Anything else fails this cast, and null fails
        // the check below.
        final List projects = (List) obj;
        final ProjectListAdapter adapter = ManageProjectsFragment.getAdapter(fragment);

        Intrinsics.checkExpressionValueIsNotNull(projects, "it");
        // Clearing before addAll makes the adapter mirror the latest emission instead of
        // accumulating items. The full refresh follows because no diff is computed.
        adapter.getProjects().clear();
        adapter.getProjects().addAll(projects);
        adapter.notifyDataSetChanged();
    }
}
