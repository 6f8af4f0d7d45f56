package app.prefs;

/**
 * A get and set pair for one remembered string value.
 */
public interface RecentStore {
  String getRecent();

  void setRecent(String str);
}
