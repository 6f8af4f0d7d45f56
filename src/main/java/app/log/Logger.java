/*
 * Receives tagged debug and error log messages; AndroidLogger implements it.
 */
package app.log;

public interface Logger {
  void debug(String tag, String message);

  void error(String tag, String message);
}
