package app.export2;

import org.jetbrains.annotations.NotNull;

import p.t.c.j_2;

/**
 * Checked exception for graph errors; FilterGraph throws it without declaring it.
 */
public final class FfmpegException extends Exception {
  public FfmpegException(@NotNull String message) {
    super(message);
    if (message == null) {
      j_2.a("message");
      throw null;
    }
  }
}
