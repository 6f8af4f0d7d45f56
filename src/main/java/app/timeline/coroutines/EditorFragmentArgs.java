/*
 * Holds the timeline editor's navigation arguments in a map keyed by argument name, with projectId
 * as the only key. fromBundle builds an instance from a Bundle and requires that key to be
 * present. equals, hashCode and toString all work from that map through the projectId getter.
 */
package app.timeline.coroutines;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class EditorFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static EditorFragmentArgs fromBundle(Bundle bundle) {
        EditorFragmentArgs args = new EditorFragmentArgs();
        // Sets this class's loader on the bundle before any read, so the bundle unparcels its
        // contents with that loader.
        bundle.setClassLoader(EditorFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("projectId")) {
            String projectId;
            // The key is required, but its value may still be null; getString then returns null,
            // which is stored and later returned by getProjectId.
            projectId = bundle.getString("projectId");
            args.values.put("projectId", projectId);
        } else {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        return args;
    }

    public String getProjectId() {
        return (String) values.get("projectId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || EditorFragmentArgs.class != object.getClass()) {
            return false;
        }
        EditorFragmentArgs that = (EditorFragmentArgs) object;
        // Presence of the key matters as well as its value: an instance holding projectId=null is
        // not equal to one without the key.
        if (values.containsKey("projectId") != that.values.containsKey("projectId")) {
            return false;
        }
        if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked case: a null projectId gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the
        // string's hash code.
        result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("TimelineEditorFragmentArgs{");
        result.append("projectId=").append(this.getProjectId());
        result.append("}");
        return result.toString();
    }
}
