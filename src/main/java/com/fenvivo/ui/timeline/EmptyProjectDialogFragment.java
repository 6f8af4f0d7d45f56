/*
 * Builds a plain alert dialog with a title, a message and one OK button, and keeps no state and
 * reads no arguments.
 */
package com.fenvivo.ui.timeline;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvivo.R;

/**
 * Shown instead of the export options when the project has no bits.
 */
public final class EmptyProjectDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.empty_project_title)
                .setMessage(R.string.empty_project_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
