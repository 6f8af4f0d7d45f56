/*
 * Describes the navigation action from the splash screen to the editor, carrying a single
 * projectId argument. The constructor stores the id in a map, getArguments copies it into a
 * Bundle, and equals, hashCode and toString all read it through getProjectId.
 */
package app.splash;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.fenvivo.R;

import java.util.HashMap;

public class SplashToEditorDirections implements NavDirections {
    public final HashMap arguments = new HashMap();
    public SplashToEditorDirections(String projectId) {
        
        // The key is stored even when projectId is null, so containsKey is true for every
        // instance.
        this.arguments.put("projectId", projectId);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // This check always passes, because the constructor always puts the key; a null id is
        // written to the Bundle as a null String.
        if (arguments.containsKey("projectId")) {
            String projectId = (String) arguments.get("projectId");
            __result.putString("projectId", projectId);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_splash_to_editor;
    }

    public String getProjectId() {
        return (String) arguments.get("projectId");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SplashToEditorDirections that = (SplashToEditorDirections) o;
        // Both sides always hold the key, so in practice equality depends on the projectId
        // comparison that follows.
        if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
            return false;
        }
        // Null-safe comparison: two null ids count as equal, and a null id never equals a non-null
        // one.
        if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With a null id this line yields 31 * 1 + 0 = 31, and the next line gives 31 * 31 +
        // action id = 961 + action id.
        result = 31 * result + ((getProjectId() != null ? getProjectId().hashCode() : 0));
        result = 31 * result + R.id.action_splash_to_editor;
        return result;
    }

    @Override
    public String toString() {
        // Prints the action id and the project id, with a null id shown as null.
        return "ActionSplashToEditor(actionId=" + R.id.action_splash_to_editor + "){" +
            "projectId=" + getProjectId() +
        "}";
    }

}
