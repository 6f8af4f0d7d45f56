/*
 * Static helpers that decide whether a media item is turned a quarter turn, and whether its
 * displayed shape equals a viewport's aspect ratio once that rotation is applied.
 */
package com.fenvivo.models.extensions;

import com.fenvivo.models.Media;
import com.fenvivo.models.Viewport;

import kotlin.jvm.internal.Intrinsics;

public final class MediaExtensionsKt {
    public static final boolean isRotatedToSide(Media $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$isRotatedToSide");
        // Integer division counts whole quarter turns, and an odd count means sideways: 90 gives
        // 1, 180 gives 2, 270 gives 3, -90 gives -1 (still odd), and 100 truncates to 1.
        return $receiver.getRotationAngle() / 90 % 2 != 0;
    }

    /** Returns whether the media's aspect ratio, taking rotation into account, matches the viewport's. */
    public static final boolean matchViewport(Media $receiver, Viewport viewport) {
        Intrinsics.checkNotNullParameter($receiver, "$this$matchViewport");
        Intrinsics.checkNotNullParameter(viewport, "viewport");
        if (!isRotatedToSide($receiver)) {
            return ((float)$receiver.getWidth())/$receiver.getHeight()
                    == viewport.getKind().getAspectRatio();
        } else {
            // Sideways media swap the sides, so a 1080x1920 frame rotated by 90 gives 1920/1080,
            // equal to Horizontal's 16/9. The comparison is exact float equality, and a zero side
            // yields Infinity or NaN, which never matches.
            return ((float)$receiver.getHeight())/$receiver.getWidth()
                    == viewport.getKind().getAspectRatio();
        }
    }
}
