// Stand-in for ExoPlayer's ExoPlayerImpl (a name the code never spells; w here): the application-thread side of the player. It holds the last playback info (t), the listeners (g), the engine (e) and its event handler (d); while operations are pending (n acks; o a pending prepare) it masks window and position with the requested ones.
package f.g.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class w extends p_2 implements k0 {
    static {
        y.register("goog.exo.core");
    }

    /** Listeners, each in a holder. */
    public final CopyOnWriteArrayList<p_2.a> g = new CopyOnWriteArrayList<>();
    /** Event handler on the application looper: the engine posts its playback info here. */
    public final Handler d;
    /** The engine (ExoPlayerImplInternal). */
    public final x e;
    /** The playback info listeners last heard of. */
    public h0 t;
    /** Seek parameters last sent to the engine. */
    public q0 s = q0.d;
    /** Operations sent to the engine and not yet acknowledged. */
    public int n;
    /** A prepare is pending. */
    public boolean o;

    boolean playWhenReady;
    private boolean internalPlayWhenReady;
    private int maskingWindowIndex;
    private long maskingPositionMs;

    w(f.g.a.b.e1.j_2 trackSelector, f.g.a.b.h1.e clock, Looper looper) {
        this.d = new Handler(looper);
        this.e = new x(this, trackSelector, clock, looper);
        this.t = new h0(s0.EMPTY, 0, 0, 1);
    }

    /** getResetPlaybackInfo(resetPosition, resetState, resetInternalState, playbackState); there is no internal track state to drop. */
    public h0 a(boolean resetPosition, boolean resetState, boolean resetInternalState, int playbackState) {
        if (resetPosition) {
            maskingWindowIndex = 0;
            maskingPositionMs = 0;
        } else {
            maskingWindowIndex = currentWindowIndex();
            maskingPositionMs = currentPositionMs();
        }
        return new h0(resetState ? s0.EMPTY : t.timeline,
                resetPosition ? 0 : t.windowIndex,
                resetPosition ? 0 : t.positionMs,
                playbackState);
    }

    /**
     * updatePlaybackInfo: makes the info current and tells the listeners of a position discontinuity and of a state
     * change. No listener hears timeline changes or processed seeks, so those two arguments go unused.
     */
    public void a(h0 playbackInfo, boolean positionDiscontinuity, int positionDiscontinuityReason,
                  int timelineChangeReason, boolean seekProcessed) {
        h0 previous = t;
        t = playbackInfo;
        if (positionDiscontinuity) {
            notifyPositionDiscontinuity(positionDiscontinuityReason);
        }
        if (previous.playbackState != playbackInfo.playbackState) {
            notifyStateChanged();
        }
    }

    /** createMessage(target): for the current window; the engine delivers it. */
    public l0 a(l0.b target) {
        return new l0(e, target, t.timeline, currentWindowIndex());
    }

    void setPlayWhenReady(boolean playWhenReady, boolean suppressPlayback) {
        boolean internal = playWhenReady && !suppressPlayback;
        if (internalPlayWhenReady != internal) {
            internalPlayWhenReady = internal;
            e.l.a(x.MSG_SET_PLAY_WHEN_READY, internal ? 1 : 0, 0).sendToTarget();
        }
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyStateChanged();
        }
    }

    void seekTo(int windowIndex, long positionMs) {
        s0 timeline = t.timeline;
        if (windowIndex < 0 || (!timeline.c() && windowIndex >= timeline.windowCount())) {
            throw new IndexOutOfBoundsException("Illegal seek position: window " + windowIndex);
        }
        n++;
        maskingWindowIndex = windowIndex;
        maskingPositionMs = positionMs == r_2.TIME_UNSET ? 0 : positionMs;
        e.l.a(x.MSG_SEEK_TO, windowIndex, 0, Long.valueOf(positionMs)).sendToTarget();
        notifyPositionDiscontinuity(1);
    }

    void stop(boolean reset) {
        h0 playbackInfo = a(reset, reset, reset, 1);
        n++;
        e.l.a(x.MSG_STOP, reset ? 1 : 0, 0).sendToTarget();
        a(playbackInfo, false, 4, 1, false);
    }

    int currentWindowIndex() {
        return shouldMask() ? maskingWindowIndex : t.windowIndex;
    }

    long currentPositionMs() {
        return shouldMask() ? maskingPositionMs : t.positionMs;
    }

    /** The engine's playback info, posted to d; applied once every pending operation is acknowledged. */
    void onPlaybackInfo(h0 playbackInfo, int operationAcks, boolean positionDiscontinuity, int reason) {
        n -= operationAcks;
        if (n == 0) {
            o = false;
            a(playbackInfo, positionDiscontinuity, reason, 1, false);
        }
    }

    private boolean shouldMask() {
        return t.timeline.c() || n > 0;
    }

    private void notifyStateChanged() {
        for (p_2.a holder : g) {
            holder.listener.a(playWhenReady, t.playbackState);
        }
    }

    private void notifyPositionDiscontinuity(int reason) {
        for (p_2.a holder : g) {
            holder.listener.c(reason);
        }
    }
}
