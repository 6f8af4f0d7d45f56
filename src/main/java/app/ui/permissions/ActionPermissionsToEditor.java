/*
 * Builds the navigation from the permissions screen to the editor. It puts the stored project id
 * into a new bundle under "projectId".
 */
package app.ui.permissions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.fenvivo.R;

/**
 * Navigation action from the permissions screen to the editor, carrying the project id.
 */
public class ActionPermissionsToEditor implements NavDirections {
    private final String projectId;

    public ActionPermissionsToEditor(String projectId, Object unused) {
        this.projectId = projectId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // A new bundle is built on each call, so changes a caller makes to it do not persist.
        result.putString("projectId", projectId);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_permissions_to_editor;
    }
}
