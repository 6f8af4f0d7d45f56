/*
 * Sets up the project list once its view exists. It gets the ProjectListViewModel kept by the
 * project_manager back-stack entry, which the dialogs share. It wires row taps, the edit button,
 * swipes, the add button and back presses to navigation, then launches a fetch whose result
 * ProjectListObserver shows. The row callbacks are small function objects holding the fragment,
 * and each turns a project into NavDirections for navigate. Reloads also come from the cover
 * editor's result through UpdateProjectJob and from ConfirmDeleteDialogFragment through the shared
 * view model.
 */
package com.fenvivo.ui.projects.manage;

import android.os.Bundle;
import androidx.lifecycle.ViewModelKt;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivo.R;
import com.fenvivo.models.Project;

import app.project.list.ActionProjectManagerToConfirmDelete;
import app.project.list.ActionProjectManagerToEditProjectDialog;
import app.project.list.ActionProjectManagerToEditor;
import app.project.list.ActionProjectManagerToExport;
import app.project.list.AddProjectClickListener;
import app.project.list.ProjectEditorBackCallback;
import app.project.list.ProjectListAdapter;
import app.project.list.ProjectListObserver;
import app.project.list.SwipeActionCallback;
import app.projects.list.FetchProjectsJob;
import app.projects.list.ProjectListViewModel;
import app.projects.list.UpdateProjectJob;
import app.spacing.SpacingDecoration;
import app.timeline.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/**
 * The project manager: the current project and the other projects, each opened, edited, exported
 * or deleted from its row.
 */
public final class ManageProjectsFragment extends Fragment {
    /**
     * Set in onViewCreated. SwipeAction and getAdapter read it, so they must not run before the
     * view exists.
     */
    public ProjectListAdapter adapter;
    /**
     * Set in onViewCreated. CoverResultObserver launches its update in this view model's scope.
     */
    public ProjectListViewModel viewModel;

    public ManageProjectsFragment() {
        // Passing the layout here lets the base Fragment inflate it, so this class has no
        // onCreateView.
        super(R.layout.fragment_manage_projects);
    }

    public static ProjectListAdapter getAdapter(ManageProjectsFragment fragment) {
        // Returns the field as it is, which is null before onViewCreated.
        return fragment.adapter;
    }

    /**
     * The list's view model, kept by the project manager's back-stack entry so the dialogs above it
     * share it.
     */
    public static ProjectListViewModel getViewModel(Fragment fragment) {
        // getBackStackEntry throws IllegalArgumentException when project_manager is not on the
        // back stack. Only screens above the manager can call this.
        return CoroutineUtils.getViewModel(
                NavHostFragment.findNavController(fragment).getBackStackEntry(R.id.project_manager),
                Reflection.getOrCreateKotlinClass(ProjectListViewModel.class), null, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(this);
        adapter = new ProjectListAdapter(requireContext());
        // One ProjectEditor serves row taps and the open button, and it also goes to the back
        // callback.
        ProjectEditor projectEditor = new ProjectEditor(this);
        adapter.setOnProjectClick(projectEditor);
        adapter.setOnOpenClick(projectEditor);
        // Code 0 opens the edit dialog for the row's project.
        adapter.setOnEditClick(new RowAction(this, 0));

        RecyclerView projectList = view.findViewById(R.id.rv_manage_projects);
        projectList.addItemDecoration(new SpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.general_list_divider)));
        projectList.setAdapter(adapter);
        SwipeActionCallback swipeActionCallback = new SwipeActionCallback(requireContext());
        // A left swipe asks for delete confirmation (code 1), and a right swipe opens the export
        // options (code 2).
        swipeActionCallback.onSwipeLeft = new SwipeAction(this, new RowAction(this, 1));
        swipeActionCallback.onSwipeRight = new SwipeAction(this, new RowAction(this, 2));
        new ItemTouchHelper(swipeActionCallback).attachToRecyclerView(projectList);
        view.findViewById(R.id.btn_manage_projects_add).setOnClickListener(new AddProjectClickListener(this));

        // Observed for the view's lifecycle, so the list is filled again each time the view is
        // recreated.
        viewModel.projects.observe(getViewLifecycleOwner(), new ProjectListObserver(this));
        // The cover editor hands back the id of the project whose cover it changed.
        app.util.UiUtils.<String>getNavigationResult(this, "projectId").observe(getViewLifecycleOwner(), new CoverResultObserver(this));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new ProjectEditorBackCallback(projectEditor, viewModel.recentStore.getRecent(), true));
        // A fetch is launched on every view creation, so the list reloads whenever this screen's
        // view is rebuilt.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new FetchProjectsJob(viewModel), 3, null);
    }

    public void navigate(NavDirections directions) {
        NavHostFragment.findNavController(this).navigate(directions);
    }

    /** Opens a project in the editor. */
    public static final class ProjectEditor implements Function1<Project, Unit> {
        public final ManageProjectsFragment this$0;

        public ProjectEditor(ManageProjectsFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public Unit invoke(Project project) {
            // Only the project's id travels to the editor.
            this$0.navigate(new ActionProjectManagerToEditor(project.getId(), null));
            return Unit.INSTANCE;
        }
    }

    /** Code 0 opens the edit dialog, 1 the delete confirmation, 2 the export options. */
    public static final class RowAction implements Function1<Project, Unit> {
        public final ManageProjectsFragment fragment;
        public final int code;

        public RowAction(ManageProjectsFragment fragment, int code) {
            this.fragment = fragment;
            this.code = code;
        }

        @Override
        public Unit invoke(Project project) {
            switch (code) {
                case 0:
                    fragment.navigate(new ActionProjectManagerToEditProjectDialog(project.getId(), null));
                    break;
                case 1:
                    fragment.navigate(new ActionProjectManagerToConfirmDelete(project.getId(), null));
                    break;
                // Any code other than 0 and 1 falls through to the export options.
                default:
                    fragment.navigate(new ActionProjectManagerToExport(project.getId(), null));
                    break;
            }
            return Unit.INSTANCE;
        }
    }

    /** A swiped row springs back and its project goes to the action; a swiped header does nothing. */
    public static final class SwipeAction implements Function1<Integer, Unit> {
        public final ManageProjectsFragment fragment;
        public final RowAction action;

        public SwipeAction(ManageProjectsFragment fragment, RowAction action) {
            this.fragment = fragment;
            this.action = action;
        }

        @Override
        public Unit invoke(Integer position) {
            // The row is rebound before the lookup, so even a swiped header is redrawn.
            fragment.adapter.notifyItemChanged(position);
            Project project = fragment.adapter.projectAt(position);
            // A null result means there is no project at this position, and no navigation follows.
            if (project != null) {
                action.invoke(project);
            }
            return Unit.INSTANCE;
        }
    }

    /** Refreshes the row of the project whose cover was edited. */
    public static final class CoverResultObserver implements Observer<String> {
        public final ManageProjectsFragment fragment;

        public CoverResultObserver(ManageProjectsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(String projectId) {
            // Each new id launches its own update job. The saved-state LiveData keeps the last id,
            // so a recreated view's observer receives it again and updates once more.
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(fragment.viewModel), null, null,
                    new UpdateProjectJob(fragment.viewModel, projectId), 3, null);
        }
    }
}
