/*
 * Renders an ffmpeg asplit filter that copies one audio input to several labelled outputs; input
 * "0:a" with outputs a1 and a2 gives "[0:a]asplit=2 [a1][a2]".
 */
package app.ffmpeg.filter;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AudioSplit extends Filter {
  /**
   * The list's size is the count written after asplit=. outputLabel is never set for this filter;
   * the output labels live only here.
   */
  public final List<String> outputIds;

  public AudioSplit(@NotNull String inId, @NotNull List<String> outIds) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outIds, "outIds");

    this.outputIds = outIds;
    this.inputs.add(inId);
  }

  @Override
  public String render() {
    StringBuilder sb = new StringBuilder("[");
    sb.append(this.inputs.get(0));
    sb.append("]");
    sb.append("asplit=");
    sb.append(this.outputIds.size());
    sb.append(" ");
    Iterator<String> iterator = this.outputIds.iterator();
    while (iterator.hasNext()) {
      sb.append("[");
      sb.append(iterator.next());
      sb.append("]");
    }
    String sb2 = sb.toString();
    Intrinsics.checkNotNullExpressionValue(sb2, "cmd.toString()");
    return sb2;
  }
}
