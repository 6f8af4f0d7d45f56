package app.timeline.draw;

import android.graphics.Paint;

/**
 * The measures TimeAxisView draws its ruler with: the labelled interval (maxTime ms) and its
 * sub-ticks, the view's width and height, the tick and label offsets, and the paint.
 */
public final class TimeAxisPainter {
    public int maxTime;
    public int tickStep;
    public int labelStep;
    public int labelWidth;
    public int labelHeight;
    public int startX;
    public int endX;
    public int currentX;
    public int tickX;
    public final StringBuilder labelBuilder = new StringBuilder();
    public final Paint timeAxisPaint;

    public TimeAxisPainter(Paint timeAxisPaint) {
        this.timeAxisPaint = timeAxisPaint;
    }
}
