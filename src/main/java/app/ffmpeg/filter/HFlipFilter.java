package app.ffmpeg.filter;

import org.jetbrains.annotations.NotNull;

import p.t.c.j_2;

/**
 * Mirrors the input horizontally, rendered as "[in]hflip[out]".
 */
public final class HFlipFilter extends Filter {
  public HFlipFilter(@NotNull String inId, @NotNull String outId) {
    if (inId == null) {
      j_2.a("inId");
      throw null;
    }

    if (outId == null) {
      j_2.a("outId");
      throw null;
    }

    this.inputs.add(inId);
    this.outputLabel = outId;
  }

  @Override
  @NotNull
  public String render() {
    String sb = new StringBuilder("[")
        .append(this.inputs.get(0))
        .append("]")
        .append("hflip")
        .append("[")
        .append(this.outputLabel)
        .append("]")
        .toString();
    j_2.a(sb, "cmd.toString()");
    return sb;
  }
}
