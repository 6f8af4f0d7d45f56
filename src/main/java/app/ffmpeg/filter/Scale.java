/*
 * Renders an ffmpeg scale filter to a fixed width and height, using error-diffusion dithering and
 * setting a square sample aspect ratio.
 */
package app.ffmpeg.filter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class Scale extends Filter {

  public final int height;
  public final int width;

  public Scale(@NotNull String inId, int width, int height, @NotNull String outId) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outId, "outId");

    this.width = width;
    this.height = height;
    this.inputs.add(inId);
    this.outputLabel = outId;
  }

  @Override
  @NotNull
  public String render() {
    // Width is written before height, so Scale("0:v", 1280, 720, "s") renders
    // "[0:v]scale=1280:720:sws_dither=ed,setsar=1:1[s]".
    String sb = new StringBuilder("[")
        .append(this.inputs.get(0))
        .append("]")
        .append("scale=")
        .append(this.width)
        .append(":")
        .append(this.height)
        .append(":")
        .append("sws_dither=ed")
        .append(",setsar=1:1")
        .append("[")
        .append(this.outputLabel)
        .append("]")
        .toString();
    Intrinsics.checkNotNullExpressionValue(sb, "cmd.toString()");
    return sb;
  }
}
