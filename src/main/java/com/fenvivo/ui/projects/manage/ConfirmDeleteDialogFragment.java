/*
 * Builds an alert dialog whose yes button launches DeleteProjectJob in the project list view
 * model's scope. It registers a completion handler that then launches FetchProjectsJob in the same
 * scope. The view model comes from the project manager's back-stack entry, so the reload reaches
 * the list that ManageProjectsFragment observes.
 */
package com.fenvivo.ui.projects.manage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.lifecycle.ViewModelKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvivo.R;

import app.projects.list.DeleteProjectJob;
import app.projects.list.FetchProjectsJob;
import app.projects.list.ProjectListViewModel;
import app.timeline.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Asks before deleting the project given as "projectId"; on yes deletes it with its media, then
 * refreshes the project list.
 */
public final class ConfirmDeleteDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The view model and the project id are resolved when the dialog is built, not when yes is
        // tapped. The project manager must be on the back stack at that point.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.confirm_delete_message)
                .setPositiveButton(R.string.confirm_delete_yes,
                        new DeleteClickListener(ManageProjectsFragment.getViewModel(this),
                                requireArguments().getString("projectId")))
                .setNegativeButton(R.string.confirm_delete_no, null)
                .create();
    }

    public static final class DeleteClickListener implements DialogInterface.OnClickListener {
        public final ProjectListViewModel viewModel;
        public final String projectId;

        public DeleteClickListener(ProjectListViewModel viewModel, String projectId) {
            this.viewModel = viewModel;
            this.projectId = projectId;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DeleteProjectJob deleteProjectJob = new DeleteProjectJob(viewModel, projectId);
            // The method reference adapts the job to the two-argument coroutine block that launch
            // expects.
            Function2<CoroutineScope, Continuation<? super Unit>, Object> delete = deleteProjectJob::invoke;
            // The job runs in the view model's scope, not the dialog's, so the deletion goes on
            // after the dialog is dismissed.
            Job job = CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null, delete, 3, null);
            // The completion handler runs on any end of the job, whether normal, failed or
            // cancelled.
            job.invokeOnCompletion(new Refresh(viewModel));
        }
    }

    /** Reloads the list once the deletion is over. */
    public static final class Refresh implements Function1<Throwable, Unit> {
        public final ProjectListViewModel viewModel;

        public Refresh(ProjectListViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public Unit invoke(Throwable cause) {
            // cause is never examined, so the list is fetched again the same way after a success
            // or a failure.
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new FetchProjectsJob(viewModel), 3, null);
            return Unit.INSTANCE;
        }
    }
}
