/*
 * Turns the permissions screen's argument bundle into an object and fails at once if the projectId
 * key is absent.
 */
package app.ui.permissions;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Holds the permissions screen's navigation arguments: the id of the project the editor opens
 * once the permissions are granted.
 */
public class PermissionsFragmentArgs implements NavArgs {
    private String projectId;

    public static PermissionsFragmentArgs fromBundle(Bundle bundle) {
        PermissionsFragmentArgs args = new PermissionsFragmentArgs();
        // The bundle unparcels with this class's loader before it is read.
        bundle.setClassLoader(PermissionsFragmentArgs.class.getClassLoader());
        // Only the key's presence is checked. A key stored with a null value still passes and
        // gives a null id.
        if (!bundle.containsKey("projectId")) {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        args.projectId = bundle.getString("projectId");
        return args;
    }

    public String getProjectId() {
        return projectId;
    }
}
