/*
 * Draws a horizontal time ruler whose centre shows the current position. setScale picks a label
 * interval and a sub-tick count from the ms-per-width value and stores them in the shared
 * TimeAxisPainter. onSizeChanged stores pixel sizes in that same object, and onDraw reads both to
 * place ticks and labels. Drawing relies on both having run, because pixels per ms is width
 * divided by scale; setPosition and setScale each trigger a redraw.
 */
package com.fenvivo.ui.timeline.widgets;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvivo.R;

import app.timeline.draw.TimeAxisPainter;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Time ruler with labelled major ticks every labelInterval ms and unlabelled sub-ticks between them.
 * setScale sets how many ms fit across the width, and position is the time shown at the centre.
 */
public final class TimeAxisView extends View {

    /**
     * Mirrored into axisMetrics.scale by setScale, and onDraw reads only that copy.
     */
    public int scale;

    public long position;

    public final TimeAxisPainter axisMetrics;

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. The stroke width and colour come from XML attributes in the
     * constructor.
     */
    public final Paint paint = new Paint(1);

    public final long getPosition() {
        return this.position;
    }

    public final int getScale() {
        return this.scale;
    }

    /**
     * No range check is made, and invalidate schedules onDraw to redraw the ruler around the new
     * time.
     */
    public final void setPosition(long value) {
        this.position = value;
        this.invalidate();
    }

    public TimeAxisView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TimeAxisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public TimeAxisView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Intrinsics.checkNotNullParameter(context, "context");

        this.axisMetrics = new TimeAxisPainter(this.paint);

        Theme theme = context.getTheme();
        int[] tAttr = R.styleable.TimeAxisView;

        // Attribute index 0 gives the stroke width (default 1 px) and index 1 gives the colour
        // (default white). Recycling in finally releases the TypedArray even if a lookup throws.
        TypedArray a = theme.obtainStyledAttributes(attrs, tAttr, 0, 0);
        try {
            paint.setStrokeWidth(a.getDimension(0, 1.0f));
            paint.setColor(a.getColor(1, Color.WHITE));
        } finally {
            a.recycle();
        }
    }

    // Applies default arguments for the parameters selected by the mask bits.
    public TimeAxisView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A disabled view draws nothing beyond what View itself draws.
        if (this.isEnabled()) {

            long time;

            TimeAxisPainter axisMetrics = this.axisMetrics;
            long position = this.position;

            float labelInterval = axisMetrics.labelInterval;
            float pixelsPerUnit = (float) axisMetrics.width / axisMetrics.scale;

            // Pixel gap between labelled ticks. labelInterval 1000 at 0.5 px/ms gives 500.
            int tickLength = (int) (labelInterval * pixelsPerUnit);
            float subTickSpacing = axisMetrics.subTickInterval * pixelsPerUnit;
            // This is the x of time zero: the centre minus the pixels covered by position.
            int startPosition = (int) ((axisMetrics.width / 2) - (pixelsPerUnit * (float) position));

            // When time zero lies off to the left, whole intervals are skipped to reach the first
            // tick at or just left of the edge. With width 1000, scale 2000 (0.5 px/ms, interval
            // 500, tickLength 250) and position 5100, startPosition is 500 - 2550 = -2050, so time
            // = 8 * 500 = 4000 and x = -2050 % 250 = -50. Java's remainder keeps the sign, so
            // ticks fall at -50, 200 and 450, labelled 4000, 4500 and 5000.
            if (startPosition < 0) {
                time = ((long) (Math.abs(startPosition) / tickLength)) * axisMetrics.labelInterval;
                startPosition = startPosition % tickLength;
            } else {
                // When time zero is on screen, the first tick is time zero and nothing is drawn to
                // its left.
                time = 0L;
            }

            // Ticks are drawn up to the view's right edge.
            for (int i = startPosition; i < axisMetrics.width; i += tickLength) {
                if (canvas != null) {
                    canvas.drawLine(i, axisMetrics.height, i, axisMetrics.height - axisMetrics.tickHeight, axisMetrics.timeAxisPaint);
                }

                StringBuilder labelBuilder = axisMetrics.labelBuilder;

                Intrinsics.checkNotNullParameter(labelBuilder, "$this$clear");

                // Every tick shares this builder, so it is emptied before each label.
                labelBuilder.setLength(0);
                // Labels join units from largest to smallest, each only when nonzero. For example,
                // 3725000 ms gives 1h2m5s, 60000 gives 1m, and 0 gives an empty label.
                if (time >= TimeUnit.HOURS.toMillis(1)) {
                    StringBuilder stringBuilder = axisMetrics.labelBuilder;
                    Locale locale = Locale.ENGLISH;
                    Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
                    String format = String.format(locale, "%d", Arrays.copyOf(new Object[]{TimeUnit.MILLISECONDS.toHours(time)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                    stringBuilder.append(format);
                    axisMetrics.labelBuilder.append("h");
                }
                if (time >= TimeUnit.MINUTES.toMillis(1)) {
                    // Minutes within the hour, so 3725000 ms gives 2.
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(time) % (TimeUnit.HOURS.toMinutes(1));
                    if (minutes != 0L) {
                        StringBuilder stringBuilder = axisMetrics.labelBuilder;
                        Locale locale = Locale.ENGLISH;
                        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
                        String format = String.format(locale, "%d", Arrays.copyOf(new Object[]{minutes}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                        stringBuilder.append(format);
                        axisMetrics.labelBuilder.append("m");
                    }
                }

                // Intervals of a second or more print whole seconds within the minute. Shorter
                // intervals print one decimal, such as 4.5s for 4500 ms.
                if (axisMetrics.labelInterval >= 1000) {
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(time) % (TimeUnit.MINUTES.toSeconds(1));
                    if (seconds != 0L) {
                        StringBuilder stringBuilder = axisMetrics.labelBuilder;
                        Locale locale = Locale.ENGLISH;
                        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
                        String format = String.format(locale, "%d", Arrays.copyOf(new Object[]{seconds}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                        stringBuilder.append(format);
                        axisMetrics.labelBuilder.append("s");
                    }
                } else {
                    float sec = (float) (time % TimeUnit.MINUTES.toMillis(1)) / 1000;
                    if (sec != 0f) {
                        StringBuilder stringBuilder = axisMetrics.labelBuilder;
                        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                        // locale.
                        Locale locale = Locale.ENGLISH;
                        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
                        String format = String.format(locale, "%3.1f", Arrays.copyOf(new Object[]{Float.valueOf(sec)}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                        stringBuilder.append(format);
                        axisMetrics.labelBuilder.append("s");
                    }
                }

                String timeText = axisMetrics.labelBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(timeText, "timeStringBuilder.toString()");

                float width = this.axisMetrics.timeAxisPaint.measureText(timeText);

                if (canvas != null) {
                    // The label is centred on the tick, with its baseline labelOffset above the
                    // bottom edge.
                    canvas.drawText(timeText, i - (width / 2), axisMetrics.height - axisMetrics.labelOffset, axisMetrics.timeAxisPaint);
                }

                int j = i;
                int subTickCount = axisMetrics.subTickCount;

                // subTickCount is the number of sub-ticks per interval, and zero or negative draws
                // none. They sit at multiples of subTickSpacing, so labelInterval 2000 with 1 sub-tick puts
                // one at 1000 ms.
                if (subTickCount != 0 && 1 <= subTickCount) {
                    int subTick = 1;
                    while (true) {
                        if (canvas != null) {
                            // Each sub-tick rises from the bottom edge to subTickHeight, which is
                            // half the major tick height. It is offset to the right of the major
                            // tick at j.
                            canvas.drawLine((subTick * subTickSpacing) + j, axisMetrics.height, (subTick * subTickSpacing) + j, axisMetrics.height - axisMetrics.subTickHeight, axisMetrics.timeAxisPaint);
                        }

                        if (subTick == subTickCount) {
                            break;
                        }
                        ++subTick;
                    }
                }

                // Each following tick, tickLength pixels further right, is labelInterval ms later.
                time += axisMetrics.labelInterval;
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        TimeAxisPainter axisMetrics = this.axisMetrics;
        // Sizes follow the view height. For height 100, the text is 35 px, major ticks 30,
        // sub-ticks 15, and the label baseline sits 50 above the bottom.
        axisMetrics.timeAxisPaint.setTextSize(height * 0.35f);
        int tickHeight = (int) (height * 0.3f);
        axisMetrics.tickHeight = tickHeight;
        axisMetrics.subTickHeight = tickHeight / 2;
        axisMetrics.labelOffset = (int) (height * 0.5f);
        // Width and height are copied here because onDraw lays everything out from these copies.
        axisMetrics.width = width;
        axisMetrics.height = height;
    }

    public final void setScale(int scale) {
        this.scale = scale;
        TimeAxisPainter axisMetrics = this.axisMetrics;
        axisMetrics.scale = scale;

        // Picks the label interval in ms from bands of scale: 500 to 1250 gives 250, then up to
        // 2250 gives 500, 4500 gives 1000, 9500 gives 2000, 11000 gives 4000, 21000 gives 5000,
        // 48000 gives 10000, 95000 gives 20000, and 145000 gives 30000. A scale in none of these
        // bands gets 60000. The starting value 500 is what the 1251 to 2250 band keeps, because
        // that branch assigns nothing.
        int interval = 500;
        if (500 > scale || 1250 < scale) {
            if (1250 > scale || 2250 < scale) {
                if (2250 > scale || 4500 < scale) {
                    if (4500 > scale || 9500 < scale) {
                        if (9500 > scale || 11000 < scale) {
                            if (11000 > scale || 21000 < scale) {
                                if (21000 > scale || 48000 < scale) {
                                    if (48000 > scale || 95000 < scale) {
                                        if (95000 > scale || 145000 < scale) {
                                            interval = 60000;
                                        } else {
                                            interval = 30000;
                                        }
                                    } else {
                                        interval = 20000;
                                    }
                                } else {
                                    interval = 10000;
                                }
                            } else {
                                interval = 5000;
                            }
                        } else {
                            interval = 4000;
                        }
                    } else {
                        interval = 2000;
                    }
                } else {
                    interval = 1000;
                }
            }
        } else {
            interval = 250;
        }
        axisMetrics.labelInterval = interval;

        // Sub-ticks split each interval into equal parts: none up to 1000 ms, then 1, 3, 4 or 9.
        // So 5000 with 4 sub-ticks gives a sub-tick every 1000 ms, and 20000 with 9 gives one
        // every 2000.
        int subTicks;
        if (250 <= interval && 1000 >= interval) {
            subTicks = 0;
        } else if (interval == 2000) {
            subTicks = 1;
        } else if (interval == 4000) {
            subTicks = 3;
        } else if (interval == 5000) {
            subTicks = 4;
        } else {
            subTicks = 9;
        }

        axisMetrics.subTickCount = subTicks;
        // The +1 is needed because n sub-ticks make n + 1 gaps.
        axisMetrics.subTickInterval = axisMetrics.labelInterval / (subTicks + 1);
        this.invalidate();
    }
}
