// Stand-in for ExoPlayer's VideoListener: onSurfaceSizeChanged (told by the stand-in player), onVideoSizeChanged (never: nothing is decoded).
package com.google.android.exoplayer2.video;

/**
 * Lacks onRenderedFirstFrame, which ExoPlayer's VideoListener also declares.
 */
public interface VideoListener {
    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
}
