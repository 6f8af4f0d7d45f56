package app.core.permissions;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.fenvivo.R;
import com.fenvivo.ui.permissions.PermissionsFragment;

import l.m.d.d;

/**
 * Explains why the permissions are needed. OK asks the parent fragment for them again; cancel
 * closes the app.
 */
public final class PermissionRationaleDialog extends d {
    @Override
    public Dialog a(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.permission_request))
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> requireParentFragment().requestPermissions(PermissionsFragment.requiredPermissions, 1))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> requireActivity().finish())
                .create();
    }
}
