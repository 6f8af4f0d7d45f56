/*
 * Builds the rationale AlertDialog in onCreateDialog. One button repeats the request through the
 * parent fragment and the other finishes the host activity.
 */
package app.core.permissions;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.fenvivo.R;
import com.fenvivo.ui.permissions.PermissionsFragment;

import androidx.fragment.app.DialogFragment;

/**
 * Explains why the permissions are needed. OK asks the parent fragment for them again; cancel
 * closes the app.
 */
public final class PermissionRationaleDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireParentFragment throws unless the dialog was shown as a child fragment. Request
        // code 1 reaches the parent's permission-result callback.
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.permission_request))
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> requireParentFragment().requestPermissions(PermissionsFragment.requiredPermissions, 1))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> requireActivity().finish())
                .create();
    }
}
