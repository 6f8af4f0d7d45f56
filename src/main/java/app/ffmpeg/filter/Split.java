/*
 * Renders an ffmpeg split filter that copies one video input to several labelled outputs; input
 * "0:v" with outputs a and b gives "[0:v]split=2 [a][b]".
 */
package app.ffmpeg.filter;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class Split extends Filter {
  /**
   * The list's size is the count written after split=, and its labels follow a space, so an empty
   * list renders "split=0 " with no labels. outputLabel is never set for this filter.
   */
  public final List<String> outputIds;

  public Split(@NotNull String inId, @NotNull List<String> outIds) {
    Intrinsics.checkNotNullParameter(inId, "inId");

    Intrinsics.checkNotNullParameter(outIds, "outIds");

    this.outputIds = outIds;
    this.inputs.add(inId);
  }

  @Override
  @NotNull
  public String render() {
    StringBuilder sb = new StringBuilder("[");
    sb.append(this.inputs.get(0));
    sb.append("]");
    sb.append("split=");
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
