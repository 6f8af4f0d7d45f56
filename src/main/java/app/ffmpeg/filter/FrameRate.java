package app.ffmpeg.filter;

import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import p.t.c.j_2;

/**
 * Resamples to a fixed frame rate, e.g. "[0:v]fps=fps=30[f]".
 */
public final class FrameRate extends Filter {
  public final int fps;

  public FrameRate(@NotNull String inId, int fps, @NotNull String outId) {
    if (inId == null) {
      j_2.a("inId");
      throw null;
    }

    if (outId == null) {
      j_2.a("outId");
      throw null;
    }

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
    j_2.a(locale, "Locale.US");
    // %s on an Integer gives plain decimal digits such as "30"; the one-element array is the
    // varargs list.
    String format = String.format(locale, "%s", Arrays.copyOf(new Object[]{Integer.valueOf(this.fps)}, 1));
    String str = "java.lang.String.format(locale, format, *args)";
    j_2.a(format, str);
    String sb2 = sb.append(format).append("[").append(this.outputLabel).append("]").toString();
    str = "cmd.toString()";
    j_2.a(sb2, str);
    return sb2;
  }
}
