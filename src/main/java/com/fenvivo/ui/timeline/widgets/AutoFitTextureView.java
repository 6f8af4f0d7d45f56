/*
 * Texture view that keeps a requested width-to-height ratio. setAspectRatio stores the ratio and
 * requests layout, and onMeasure then fits the largest rectangle of that ratio inside the offered
 * size.
 */
package com.fenvivo.ui.timeline.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AutoFitTextureView extends TextureView {

    public int aspectWidth;

    public int aspectHeight;

    public AutoFitTextureView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyle becomes 0.
        this(context, null, 0, 6, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Applies default arguments for the parameters selected by the mask bits.
    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    /**
     * Only the ratio matters, so 16, 9 and 1920, 1080 measure the same. A zero in either value
     * turns fitting off, and the view takes the full offered size.
     */
    public final void setAspectRatio(int width, int height) {
        if ((width < 0) || (height < 0)) {
            throw new IllegalArgumentException("Size cannot be negative.".toString());
        } else {
            this.aspectWidth = width;
            this.aspectHeight = height;
            this.requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the size part of each spec is used, whatever its mode.
        int initialWidth = MeasureSpec.getSize(widthMeasureSpec);
        int initialHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (this.aspectWidth == 0 || this.aspectHeight == 0) {
            this.setMeasuredDimension(initialWidth, initialHeight);
        } else if (initialWidth < initialHeight * this.aspectWidth / this.aspectHeight) {
            this.setMeasuredDimension(initialWidth, initialWidth * this.aspectHeight / this.aspectWidth);
        } else {
            this.setMeasuredDimension(initialHeight * this.aspectWidth / this.aspectHeight, initialHeight);
        }
    }
}
