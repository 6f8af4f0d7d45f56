/*
 * Geometry helpers for a Position whose edges are measured so that 0 and 1 are the viewport
 * bounds. They report its size, test whether it exactly matches or fully covers the viewport, and
 * turn the part lying inside the viewport into a source pixel rectangle of a width x height image
 * plus a destination rectangle on a canvas.
 */
package com.fenvivo.models.extensions;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

import android.graphics.Rect;
import android.graphics.RectF;

import com.fenvivo.models.Position;

import kotlin.jvm.internal.Intrinsics;

public final class PositionExtensionsKt {
    public static final double getHeight(Position $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$height");
        return $receiver.getBottom() - $receiver.getTop();
    }

    public static final double getWidth(Position $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$width");
        return $receiver.getRight() - $receiver.getLeft();
    }

    /**
     * Exact equality, so an edge of 1.0000001 fails here while still passing getFillsViewPort
     * below.
     */
    public static final boolean getMatchViewPort(Position $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$matchViewPort");
        return $receiver.getLeft() == 0.0D //check min
                && $receiver.getTop() == 0.0D //check min
                && $receiver.getRight() == 1.0D //check max
                && $receiver.getBottom() == 1.0D; //check max
    }

    public static final boolean getFillsViewPort(Position $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$fillsViewPort");
        return $receiver.getLeft() <= 0 //check min
                && $receiver.getTop() <= 0 //check min
                && $receiver.getRight() >= 1 //check max
                && $receiver.getBottom() >= 1;//check max
    }

    /**
     * Each edge beyond the viewport trims the same fraction of the image: with left -0.25 and
     * right 1.25 (width 1.5) and an image width of 300, left becomes 0.25/1.5*300 = 50 and right
     * becomes (1 - 0.25/1.5)*300 = 250. The int cast truncates.
     */
    public static final Rect getSrcRect(Position $receiver, int width, int height) {
        Intrinsics.checkNotNullParameter($receiver, "$this$getSrcRect");
        return new Rect(
                $receiver.getLeft() >= 0 //check min
                        ? 0 :
                        (int)(abs($receiver.getLeft())/PositionExtensionsKt.getWidth($receiver)*width),
                $receiver.getTop() >= 0 //check min
                        ? 0 :
                        (int)(abs($receiver.getTop())/PositionExtensionsKt.getHeight($receiver)*height),
                $receiver.getRight() <= 1 //check max
                        ?
                        width :
                        (int)((1-($receiver.getRight()-1)/PositionExtensionsKt.getWidth($receiver))
                                *width),

                $receiver.getBottom() <= 1 //check max
                        ?
                        height :
                        (int)((1-($receiver.getBottom()-1)/PositionExtensionsKt.getHeight($receiver))
                                *height));

    }

    /**
     * Clamps each edge to [0, 1] before scaling, so the example above spans 0 to canvasWidth;
     * paired with getSrcRect, this draws the visible crop onto the covered canvas area.
     */
    public static final RectF getDstRectF(Position $receiver, int canvasWidth, int canvasHeight) {
        Intrinsics.checkNotNullParameter($receiver, "$this$getDstRectF");
        return new RectF(
                (float)(max($receiver.getLeft(), 0.0D) * canvasWidth),
                (float)(max($receiver.getTop(), 0.0D) * canvasHeight),
                (float)(min($receiver.getRight(), 1.0D) * canvasWidth),
                (float)(min($receiver.getBottom(), 1.0D) * canvasHeight));
    }
}
