/*
 * On creation, checks camera, audio recording and external storage write permissions. If all are
 * held, it goes straight to the editor with the project id from its navigation arguments. If not,
 * it shows a rationale dialog when the system says one is due for any permission, or else asks for
 * all three with request code 1. That answer arrives in onRequestPermissionsResult, which
 * navigates the same way when every permission is granted and shows an error dialog otherwise.
 */
package com.fenvivo.ui.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.navigation.Navigation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.fenvivo.R;

import app.dialog.ErrorDialogFragment;
import app.ui.permissions.ActionPermissionsToEditor;
import app.core.permissions.PermissionRationaleDialog;
import app.ui.permissions.PermissionsFragmentArgs;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

/**
 * Requests the camera, audio and storage permissions and navigates on once they are granted.
 */
public final class PermissionsFragment extends Fragment {

    public static final PermissionsFragment Companion = null;

    public static final String[] requiredPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Reads PermissionsFragmentArgs from this fragment's arguments on the first getValue, and
     * ArgumentsProvider throws if there are none.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PermissionsFragmentArgs.class),
            new ArgumentsProvider(this));

    /**
     * Returns false at the first permission not granted, and true only when all three are granted.
     */
    public static final boolean hasAllPermissions(Context context) {
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean showRationale;
        super.onCreate(savedInstanceState);
        Context context = this.requireContext();
        if (hasAllPermissions(context)) {
            // The controller is looked up through the activity's fragment_container view, so the
            // activity must contain a navigation host with that id.
            NavController navController = Navigation.findNavController(this.requireActivity(),
                    R.id.fragment_container);
            String projectId = ((PermissionsFragmentArgs) navArgs.getValue()).getProjectId();
            navController.navigate(new ActionPermissionsToEditor(projectId, null));
        } else {
            showRationale = false;
            String[] permissions = requiredPermissions;
            int count = permissions.length;

            for(int i = 0; i < count; ++i) {
                String permission = permissions[i];
                // One permission that needs a rationale is enough to show the dialog instead of
                // requesting.
                if (this.shouldShowRequestPermissionRationale(permission)) {
                    showRationale = true;
                    break;
                }
            }

            if (showRationale) {
                (new PermissionRationaleDialog()).show(this.getChildFragmentManager(),
                        "FRAGMENT_DIALOG");
            } else {
                // Request code 1 is the value onRequestPermissionsResult matches.
                this.requestPermissions(requiredPermissions, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull
                                           String[] permissions, @NonNull
                                           int[] grantResults) {
        Integer decidingResult;
        NavController navController;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array leaves decidingResult null, which is treated as refused.
            boolean noResults = grantResults.length == 0;
            if (noResults) {
                decidingResult = null;
            } else {
                // Starts from the first result, and each refused result overwrites it. Example:
                // [GRANTED, DENIED, GRANTED] ends as DENIED.
                decidingResult = grantResults[0];
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        decidingResult = result;
                    }
                }
            }

            // Any refused permission decides navigation; it goes on only when every result is
            // PackageManager.PERMISSION_GRANTED.
            if (decidingResult != null && decidingResult == PackageManager.PERMISSION_GRANTED) {
                navController = Navigation.findNavController(this.requireActivity(),
                        R.id.fragment_container);
                String projectId = ((PermissionsFragmentArgs) navArgs.getValue()).getProjectId();
                navController.navigate(new ActionPermissionsToEditor(projectId, null));
            } else {
                // Any refusal, including an empty result, shows an error dialog with the
                // permission_request text and does not ask again.
                String message = this.getString(R.string.permission_request);
                ErrorDialogFragment.newInstance(message).show(this.getChildFragmentManager(),
                        "FRAGMENT_DIALOG");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
