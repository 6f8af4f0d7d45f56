/*
 * Renders an ffmpeg fps filter that converts a video input to a fixed frame rate.
 */
package app.ffmpeg.filter;

import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class FrameRate extends Filter {
  public final int fps;

  public FrameRate(@NotNull String inId, int fps, @NotNull String outId) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outId, "outId");

    this.fps = fps;
    this.inputs.add(inId);
    this.outputLabel = outId;
  }

  @Override
  @NotNull
  public String render() {
    StringBuilder sb = new StringBuilder("[")
      .append(this.inputs.get(0))
      .append("]")
      .append("fps=fps=");
    Locale locale = Locale.US;
    Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
    // %s on an Integer gives plain decimal digits, so fps 30 renders "[s]fps=fps=30[f]". The str
    // values only name the checked expressions in the null-check messages.
    String format = String.format(locale, "%s", Arrays.copyOf(new Object[]{Integer.valueOf(this.fps)}, 1));
    String str = "java.lang.String.format(locale, format, *args)";
    Intrinsics.checkNotNullExpressionValue(format, str);
    String sb2 = sb.append(format).append("[").append(this.outputLabel).append("]").toString();
    str = "cmd.toString()";
    Intrinsics.checkNotNullExpressionValue(sb2, str);
    return sb2;
  }
}
