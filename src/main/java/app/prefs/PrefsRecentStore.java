/*
 * Keeps the recent project id under the key "recent" in the "settings" shared preferences;
 * getRecent returns null until a value is set.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsRecentStore implements RecentStore {
  public final SharedPreferences prefs;

  public PrefsRecentStore(Context context) {
    if (context != null) {
      this.prefs = context.getSharedPreferences("settings", 0);
    } else {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
  }

  @Override
  public String getRecent() {
    return this.prefs.getString("recent", null);
  }

  @Override
  public void setRecent(String projectId) {
    // apply writes to disk asynchronously, but getRecent sees the new value at once.
    this.prefs.edit().putString("recent", projectId).apply();
  }
}
