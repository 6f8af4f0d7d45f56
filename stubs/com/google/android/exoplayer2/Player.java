// Stand-in for ExoPlayer's Player; only its EventListener and the state and repeat-mode constants are used.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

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
