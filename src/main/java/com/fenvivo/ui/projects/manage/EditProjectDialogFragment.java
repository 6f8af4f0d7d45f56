/*
 * Reads the project id through EditProjectDialogFragmentArgs and shows three text items in an
 * alert dialog. The tapped position becomes a navigation action that carries the id. The order of
 * the item array and the cases of the switch must stay in step.
 */
package com.fenvivo.ui.projects.manage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.fenvivo.R;

import app.project.list.ActionProjectDialogToConfirmDelete;
import app.project.list.ActionProjectDialogToCoverEditor;
import app.project.list.ActionProjectDialogToExport;
import app.project.list.EditProjectDialogFragmentArgs;

/**
 * Offers the cover editor, the export and the deletion of the project given as "projectId".
 */
public final class EditProjectDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the dialog was opened without arguments, and fromBundle
        // throws if projectId is absent.
        String projectId = EditProjectDialogFragmentArgs.fromBundle(requireArguments()).getProjectId();
        CharSequence[] items = {getString(R.string.edit_project_cover), getString(R.string.edit_project_export),
                getString(R.string.edit_project_delete)};
        return new AlertDialog.Builder(requireContext())
                .setItems(items, new ItemClickListener(this, projectId))
                .create();
    }

    /** Item 0 goes to the cover editor, 1 to the export options, 2 to the delete confirmation. */
    public static final class ItemClickListener implements DialogInterface.OnClickListener {
        public final EditProjectDialogFragment fragment;
        public final String projectId;

        public ItemClickListener(EditProjectDialogFragment fragment, String projectId) {
            this.fragment = fragment;
            this.projectId = projectId;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            NavDirections directions;
            // which is the tapped item's index in the items array.
            switch (which) {
                case 0:
                    directions = new ActionProjectDialogToCoverEditor(projectId, null);
                    break;
                case 1:
                    directions = new ActionProjectDialogToExport(projectId, null);
                    break;
                // Every index other than 0 and 1 lands here. An item added to the array without a
                // matching case would open the delete confirmation.
                default:
                    directions = new ActionProjectDialogToConfirmDelete(projectId, null);
                    break;
            }
            // This navigates from the dialog's own destination. A tap on a list item also
            // dismisses the dialog.
            NavHostFragment.findNavController(fragment).navigate(directions);
        }
    }
}
