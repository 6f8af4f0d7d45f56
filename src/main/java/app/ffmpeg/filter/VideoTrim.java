/*
 * Renders an ffmpeg trim filter that keeps a time window of a video input, optionally followed by
 * setpts so the kept part starts at timestamp zero.
 */
package app.ffmpeg.filter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class VideoTrim extends Filter {
  public final double start;
  public final double duration;
  public final boolean resetTimestamps;

  public VideoTrim(@NotNull String inId, long start, long duration, boolean resetTimestamps, @NotNull String outId) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outId, "outId");

    this.inputs.add(inId);
    this.outputLabel = outId;
    this.resetTimestamps = resetTimestamps;
    // The input is in milliseconds, so start 250 and duration 4000 become 0.25 and 4.0. With
    // resetTimestamps true this renders "[v]trim=start=0.25:duration=4.0,setpts=PTS-STARTPTS[t]".
    this.start = start / 1000.0;
    this.duration = duration / 1000.0;
  }

  @Override
  @NotNull
  public String render() {
    StringBuilder sb = new StringBuilder("[");
    sb.append(this.inputs.get(0));
    sb.append("]");
    sb.append("trim=start=");
    sb.append(this.start);
    sb.append(":");
    sb.append("duration=");
    sb.append(this.duration);
    if (this.resetTimestamps) {
      sb.append(",setpts=PTS-STARTPTS");
    }
    sb.append("[");
    sb.append(this.outputLabel);
    sb.append("]");
    String sb2 = sb.toString();
    Intrinsics.checkNotNullExpressionValue(sb2, "cmd.toString()");
    return sb2;
  }
}
