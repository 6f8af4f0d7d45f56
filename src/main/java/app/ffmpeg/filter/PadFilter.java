package app.ffmpeg.filter;

import org.jetbrains.annotations.NotNull;

import p.t.c.j_2;

/**
 * Pads to width by height with the input placed at x, y.
 */
public final class PadFilter extends Filter {
  public final int width;
  public final int height;
  public final int x;
  public final int y;

  public PadFilter(@NotNull String inId, int width, int height, int x, int y, @NotNull String outId) {
    if (inId == null) {
      j_2.a("inId");
      throw null;
    }

    if (outId == null) {
      j_2.a("outId");
      throw null;
    }

    this.width = width;
    this.height = height;
    this.x = x;
    this.y = y;
    this.inputs.add(inId);
    this.outputLabel = outId;
  }

  @Override
  @NotNull
  public String render() {
    // Renders pad=w:h:x:y, e.g. "pad=1920:1080:0:140" puts the input 140 pixels below the top.
    String sb = new StringBuilder("[").
        append(this.inputs.get(0))
        .append("]")
        .append("pad=")
        .append(this.width)
        .append(":")
        .append(this.height)
        .append(":")
        .append(this.x)
        .append(":")
        .append(this.y)
        .append("[")
        .append(this.outputLabel)
        .append("]")
        .toString();
    String str = "cmd.toString()";
    j_2.a(sb, str);
    return sb;
  }
}
