/*
 * Renders an ffmpeg pad filter that places a video input on a canvas of the given width and
 * height, with the input's top-left corner at x,y.
 */
package app.ffmpeg.filter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PadFilter extends Filter {
  public final int width;
  public final int height;
  public final int x;
  public final int y;

  public PadFilter(@NotNull String inId, int width, int height, int x, int y, @NotNull String outId) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outId, "outId");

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
    // Values follow ffmpeg's w:h:x:y order, so a 1280x720 input padded with 1920, 1080, 320, 180
    // renders "pad=1920:1080:320:180" and sits centred.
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
    Intrinsics.checkNotNullExpressionValue(sb, str);
    return sb;
  }
}
