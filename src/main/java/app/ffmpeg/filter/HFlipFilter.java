/*
 * Renders an ffmpeg hflip filter that mirrors a video input left to right; input "0:v" with output
 * "m" gives "[0:v]hflip[m]".
 */
package app.ffmpeg.filter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class HFlipFilter extends Filter {
  public HFlipFilter(@NotNull String inId, @NotNull String outId) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outId, "outId");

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
    Intrinsics.checkNotNullExpressionValue(sb, "cmd.toString()");
    return sb;
  }
}
