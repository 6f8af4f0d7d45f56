// Stand-in for ExoPlayer's PlaybackInfo (a name the code never spells; h0 here): one snapshot of timeline, window, position and state.
package f.g.a.b;

public final class h0 {
    final s0 timeline;
    final int windowIndex;
    final long positionMs;
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    final int playbackState;

    h0(s0 timeline, int windowIndex, long positionMs, int playbackState) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        this.playbackState = playbackState;
    }
}
