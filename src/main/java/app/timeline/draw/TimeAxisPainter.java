/*
 * A plain mutable holder with no behaviour. Every measure is a public int that other code sets and
 * reads, and only the Paint is fixed at construction. labelBuilder is a single StringBuilder kept
 * for the holder's whole life.
 */
package app.timeline.draw;

import android.graphics.Paint;

/**
 * The measures TimeAxisView draws its ruler with: the labelled interval (labelInterval ms) and its
 * sub-ticks, the view's width and height, the tick and label offsets, and the paint.
 */
public final class TimeAxisPainter {
    public int labelInterval;
    public int width;
    public int scale;
    public int subTickInterval;
    public int subTickCount;
    public int tickHeight;
    public int subTickHeight;
    public int labelOffset;
    public int height;
    public final StringBuilder labelBuilder = new StringBuilder();
    public final Paint timeAxisPaint;

    public TimeAxisPainter(Paint timeAxisPaint) {
        this.timeAxisPaint = timeAxisPaint;
    }
}
