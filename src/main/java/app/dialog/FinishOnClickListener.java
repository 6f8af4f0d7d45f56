/*
 * Finishes the activity that hosts the given ErrorDialogFragment when the dialog's button is
 * clicked.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final ErrorDialogFragment dialog;

    public FinishOnClickListener(ErrorDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // getActivity returns null once the fragment is detached, and then the click does nothing.
        Activity activity = this.dialog.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
