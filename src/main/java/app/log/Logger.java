package app.log;

/**
 * The first argument is the log tag, the second the message.
 */
public interface Logger {
  void debug(String str, String str2);

  void error(String str, String str2);
}
