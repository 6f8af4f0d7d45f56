package com.fenvivo.models.extensions;

import com.fenvivo.models.Media;
import com.fenvivo.models.Viewport;

import p.t.c.j_2;

public final class MediaExtensionsKt {
    /**
     * True for odd multiples of 90. For example, 90, 270 and -90 give true, while 0, 180 and 45
     * give false because of integer division.
     */
    public static final boolean isRotatedToSide(Media $receiver) {
        if ($receiver == null) {
            j_2.a("$this$isRotatedToSide");
            throw null;
        }
        return $receiver.getRotationAngle() / 90 % 2 != 0;
    }

    /** Returns whether the media's aspect ratio, taking rotation into account, matches the viewport's. */
    public static final boolean matchViewport(Media $receiver, Viewport viewport) {
        if ($receiver == null) {
            j_2.a("$this$matchViewport");
            throw null;
        }
        if (viewport == null) {
            j_2.a("viewport");
            throw null;
        }
        // Sideways media swap their sides. For example, 1080×1920 at 90° compares 1920/1080 with
        // the viewport ratio.
        if (!isRotatedToSide($receiver)) {
            return ((float)$receiver.getWidth())/$receiver.getHeight()
                    == viewport.getKind().getAspectRatio();
        } else {
            return ((float)$receiver.getHeight())/$receiver.getWidth()
                    == viewport.getKind().getAspectRatio();
        }
    }
}
