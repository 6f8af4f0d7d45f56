/*
 * Checked exception that FilterGraph raises for bad ids, wrong source types or missing sources and
 * outputs.
 */
package app.export;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class FfmpegException extends Exception {
  public FfmpegException(@NotNull String message) {
    super(message);
    Intrinsics.checkNotNullParameter(message, "message");
  }
}
