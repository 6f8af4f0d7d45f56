/*
 * Shows an error message in an alert dialog with a single OK button. newInstance stores the
 * message in the fragment arguments, and onCreateDialog reads it back. Pressing OK goes through
 * FinishOnClickListener, which ends the hosting activity rather than only dismissing the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogFragment extends DialogFragment {
    private static final String ARG_MESSAGE = "ARG_MESSAGE";

    /**
     * A null message is rejected. The message travels in the arguments bundle under ARG_MESSAGE
     * and is read back from there in onCreateDialog.
     */
    public static final ErrorDialogFragment newInstance(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the fragment has no arguments, the message is null and the dialog shows no text. The
        // dialog cannot be closed by its button without finishing the activity.
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                .setMessage(getArguments() != null ? getArguments().getString(ARG_MESSAGE) : null)
                .setPositiveButton(android.R.string.ok, new FinishOnClickListener(this))
                .create();
        // This throws a NullPointerException at once if create returned null, instead of handing
        // null back to the fragment framework.
        Intrinsics.checkNotNullExpressionValue(alertDialog, "AlertDialog.Builder(requ… }\n            .create()");
        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
