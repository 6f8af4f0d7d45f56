/*
 * Holds the cover editor screen's navigation arguments, which are a single required projectId
 * string kept in a map. fromBundle reads and checks the value, getProjectId returns it, and
 * equals, hashCode and toString all depend only on it.
 */
package com.fenvivo.ui.cover;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class CoverEditorFragmentArgs implements NavArgs {
  public final HashMap values = new HashMap();

  public static CoverEditorFragmentArgs fromBundle(Bundle bundle) {
    CoverEditorFragmentArgs returnValue = new CoverEditorFragmentArgs();
    // The class loader is set before anything is read, so that values needing this app's classes
    // can be unpacked from the bundle.
    bundle.setClassLoader(CoverEditorFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw IllegalArgumentException, so an instance returned
    // by fromBundle always holds a non-null projectId.
    if (bundle.containsKey("projectId")) {
      String projectId;
      projectId = bundle.getString("projectId");
      if (projectId == null) {
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
      returnValue.values.put("projectId", projectId);
    } else {
      throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    return returnValue;
  }

  @SuppressWarnings("unchecked")
  public String getProjectId() {
    return (String) values.get("projectId");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || CoverEditorFragmentArgs.class != object.getClass()) {
      return false;
    }
    CoverEditorFragmentArgs that = (CoverEditorFragmentArgs) object;
    // Key presence is compared first. An instance made with new and no entries therefore differs
    // from one whose map holds a projectId.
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
    // For example, with projectId null the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "CoverEditorFragmentArgs{" +
        "projectId=" + getProjectId() +
        "}";
  }
}
