/*
 * Describes navigation from the project manager to the editor with an optional project id. There
 * is no null check, so the id may be null. It is stored under "projectId" either way, and
 * getArguments then writes that key into the Bundle even when its value is null. equals treats two
 * null ids as equal, and hashCode counts a null id as 0.
 */
package app.project.list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.fenvivo.R;

import java.util.HashMap;

/**
 * Navigation action from the project manager to the editor, carrying the project id. Unlike the
 * other actions, a null project id is accepted.
 */
public class ActionProjectManagerToEditor implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionProjectManagerToEditor(String projectId, ProjectManagerDirections directions) {
    // The key is stored even for a null id, so containsKey is true and the Bundle gets an explicit
    // null string entry.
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
    return R.id.action_project_manager_to_editor;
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
    ActionProjectManagerToEditor that = (ActionProjectManagerToEditor) object;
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
    // With a null id: 31*1 + 0 = 31, then 31*31 = 961, plus the action id.
    result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ActionProjectManagerToEditor(actionId=" + getActionId() + "){"
        + "projectId=" + getProjectId()
        + "}";
  }
}
