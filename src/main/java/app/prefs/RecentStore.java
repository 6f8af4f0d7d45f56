package app.prefs;

/**
 * A get and set pair for one remembered string value.
 */
public interface RecentStore {
  String getRecent();

  void setRecent(String projectId);

  /**
   * The project last opened, kept as the recent value.
   */
  default String getSelectedProjectId() {
    return getRecent();
  }
}
