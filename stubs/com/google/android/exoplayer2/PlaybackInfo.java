// Stand-in for ExoPlayer's PlaybackInfo: one snapshot of timeline, window, position and state.
package com.google.android.exoplayer2;

public final class PlaybackInfo {
    final Timeline timeline;
    final int windowIndex;
    /**
     * Milliseconds in this stub, unlike ExoPlayer's PlaybackInfo, which keeps positionUs.
     */
    final long positionMs;
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    final int playbackState;

    PlaybackInfo(Timeline timeline, int windowIndex, long positionMs, int playbackState) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        this.playbackState = playbackState;
    }
}
