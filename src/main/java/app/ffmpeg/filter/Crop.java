/*
 * Renders an ffmpeg crop filter from two corner points, then sets the sample aspect ratio to 1:1.
 */
package app.ffmpeg.filter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class Crop extends Filter {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Crop(@NotNull String inId, int x1, int y1, int x2, int y2, @NotNull String outId) {
        Intrinsics.checkNotNullParameter(inId, "inId");
        Intrinsics.checkNotNullParameter(outId, "outId");
        this.inputs.add(inId);
        this.outputLabel = outId;
        // Corners may come in any order: (100,50) and (20,150) give x=20, y=50, width 80 and
        // height 100, rendered as "crop=80:100:20:50". Equal coordinates give a zero size on that
        // axis.
        x = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        y = Math.min(y1, y2);
        int maxY = Math.max(y1, y2);
        this.width = maxX - x;
        this.height = maxY - y;
    }

    @Override
    public String render() {
        String sb = new StringBuilder("[")
                .append(this.inputs.get(0))
                .append("]")
                .append("crop=")
                .append(this.width)
                .append(":")
                .append(this.height)
                .append(":")
                .append(x)
                .append(":")
                .append(y)
                .append(",setsar=1:1")
                .append("[")
                .append(this.outputLabel)
                .append("]")
                .toString();
        Intrinsics.checkNotNullExpressionValue(sb, "cmd.toString()");
        return sb;
    }
}
