/*
 * Navigation arguments holding only a project id: fromBundle copies "projectId" from a Bundle into
 * the map, and getProjectId reads it back. A missing key or a null value throws
 * IllegalArgumentException.
 */
package app.nav;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class ImportVideoFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ImportVideoFragmentArgs fromBundle(Bundle bundle) {
        ImportVideoFragmentArgs importVideoFragmentArgs = new ImportVideoFragmentArgs();
        bundle.setClassLoader(ImportVideoFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("projectId")) {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        // A non-String value under the key also comes back null from getString, so it is rejected
        // the same way.
        String string = bundle.getString("projectId");
        if (string != null) {
            importVideoFragmentArgs.arguments.put("projectId", string);
            return importVideoFragmentArgs;
        }
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
    }

    public String getProjectId() {
        return (String) this.arguments.get("projectId");
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when both have or both lack the key and the ids match, with two null ids counting
        // as equal.
        if (this == obj) {
            return true;
        }
        if (obj == null || ImportVideoFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ImportVideoFragmentArgs importVideoFragmentArgs = (ImportVideoFragmentArgs) obj;
        if (this.arguments.containsKey("projectId") != importVideoFragmentArgs.arguments.containsKey("projectId")) {
            return false;
        }
        return getProjectId() != null ? getProjectId().equals(importVideoFragmentArgs.getProjectId()) : importVideoFragmentArgs.getProjectId() == null;
    }

    @Override
    public int hashCode() {
        // 31 plus the id's hash, so an absent or null id gives 31.
        return 31 + (getProjectId() != null ? getProjectId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ImportVideoFragmentArgs{projectId=" + getProjectId() + "}";
    }
}
