/*
 * Opens the edit-project dialog from the project manager and passes the project id as navigation
 * data. The id must be non-null at construction. getArguments writes it into a new Bundle under
 * "projectId", the key that EditProjectDialogFragmentArgs.fromBundle reads and also requires to be
 * non-null, so the two classes agree on both key and nullability. equals and hashCode follow the
 * stored id and the fixed action id.
 */
package app.project.list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.fenvivo.R;

import java.util.HashMap;

/**
 * Navigation action from the project manager to the edit-project dialog, carrying the project id.
 */
public class ActionProjectManagerToEditProjectDialog implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionProjectManagerToEditProjectDialog(String projectId, ProjectManagerDirections directions) {
    // Mirrors the check fromBundle makes on the receiving side; failing here reports the problem
    // where the action is built.
    if (projectId == null) {
      throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("projectId", projectId);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("projectId")) {
      String projectId = (String) arguments.get("projectId");
      __result.putString("projectId", projectId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings({"unchecked","GrazieInspection"})
  public int getActionId() {
    return R.id.action_project_manager_to_edit_project_dialog;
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
    ActionProjectManagerToEditProjectDialog that = (ActionProjectManagerToEditProjectDialog) object;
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
    result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
    // Unlike the args class, this hash includes the action id: id "a" gives 3968 plus the action
    // id.
    result = 31 * result + getActionId();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ActionProjectManagerToEditProjectDialog(actionId=" + getActionId() + "){"
        + "projectId=" + getProjectId()
        + "}";
  }
}
