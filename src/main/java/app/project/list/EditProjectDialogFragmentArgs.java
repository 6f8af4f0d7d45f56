/*
 * Reads the edit dialog's arguments back out of a Bundle. fromBundle is the only place that fills
 * an instance: it requires a non-null "projectId" string and throws IllegalArgumentException if
 * the key is missing or its value is null, so getProjectId on a parsed instance returns non-null.
 * Unlike the action classes, hashCode here mixes in only the id, not an action id.
 */
package app.project.list;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditProjectDialogFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static EditProjectDialogFragmentArgs fromBundle(Bundle bundle) {
    EditProjectDialogFragmentArgs __result = new EditProjectDialogFragmentArgs();
    // Sets the class loader before reading so the Bundle can unparcel its values with this app's
    // classes.
    bundle.setClassLoader(EditProjectDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("projectId")) {
      String projectId;
      projectId = bundle.getString("projectId");
      // A present key with a null value is rejected, the same as a missing key in the else branch.
      if (projectId == null) {
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("projectId", projectId);
    } else {
      throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  public String getProjectId() {
    return (String) arguments.get("projectId");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EditProjectDialogFragmentArgs that = (EditProjectDialogFragmentArgs) object;
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // For id "a": 31*1 + 97 = 128.
    result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "EditProjectDialogFragmentArgs{"
        + "projectId=" + getProjectId()
        + "}";
  }
}
