// Stand-in for ExoPlayer's Player; only its EventListener is used.
package com.google.android.exoplayer2;

public interface Player {

    /** Player.EventListener: the two events the code listens to. */
    interface EventListener {
        /** playbackState: 1 idle, 2 buffering, 3 ready, 4 ended. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /** reason: 0 period transition, 1 seek. */
        default void onPositionDiscontinuity(int reason) {
        }
    }
}
