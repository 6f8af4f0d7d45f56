// Stand-in for ExoPlayer's ExoPlayerImpl: the application-thread side of the player. It holds the last playback info, the listeners, the engine (internalPlayer) and its event handler; while operations are pending (pendingOperationAcks; hasPendingPrepare) it masks window and position with the requested ones.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.Clock;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ExoPlayerImpl extends BasePlayer implements Player {
    static {
        ExoPlayerLibraryInfo.registerModule("goog.exo.core");
    }

    /** Listeners, each in a holder. */
    public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners = new CopyOnWriteArrayList<>();
    /** Event handler on the application looper: the engine posts its playback info here. */
    public final Handler eventHandler;
    /** The engine. */
    public final ExoPlayerImplInternal internalPlayer;
    /** The playback info listeners last heard of. */
    public PlaybackInfo playbackInfo;
    /** Seek parameters last sent to the engine. */
    public SeekParameters seekParameters = SeekParameters.DEFAULT;
    /** Operations sent to the engine and not yet acknowledged. */
    public int pendingOperationAcks;
    public boolean hasPendingPrepare;

    boolean playWhenReady;
    private boolean internalPlayWhenReady;
    private int maskingWindowIndex;
    private long maskingPositionMs;

    ExoPlayerImpl(TrackSelector trackSelector, Clock clock, Looper looper) {
        this.eventHandler = new Handler(looper);
        this.internalPlayer = new ExoPlayerImplInternal(this, trackSelector, clock, looper);
        this.playbackInfo = new PlaybackInfo(Timeline.EMPTY, 0, 0, 1);
    }

    /** There is no internal track state to drop. */
    public PlaybackInfo getResetPlaybackInfo(boolean resetPosition, boolean resetState, boolean resetInternalState,
                                             int playbackState) {
        if (resetPosition) {
            maskingWindowIndex = 0;
            maskingPositionMs = 0;
        } else {
            maskingWindowIndex = currentWindowIndex();
            maskingPositionMs = currentPositionMs();
        }
        return new PlaybackInfo(resetState ? Timeline.EMPTY : playbackInfo.timeline,
                resetPosition ? 0 : playbackInfo.windowIndex,
                resetPosition ? 0 : playbackInfo.positionMs,
                playbackState);
    }

    /**
     * Makes the info current and tells the listeners of a position discontinuity and of a state
     * change. No listener hears timeline changes or processed seeks, so those two arguments go unused.
     */
    public void updatePlaybackInfo(PlaybackInfo playbackInfo, boolean positionDiscontinuity,
                                   int positionDiscontinuityReason, int timelineChangeReason, boolean seekProcessed) {
        PlaybackInfo previous = this.playbackInfo;
        this.playbackInfo = playbackInfo;
        if (positionDiscontinuity) {
            notifyPositionDiscontinuity(positionDiscontinuityReason);
        }
        if (previous.playbackState != playbackInfo.playbackState) {
            notifyStateChanged();
        }
    }

    /** For the current window; the engine delivers it. */
    public PlayerMessage createMessage(PlayerMessage.Target target) {
        return new PlayerMessage(internalPlayer, target, playbackInfo.timeline, currentWindowIndex());
    }

    void setPlayWhenReady(boolean playWhenReady, boolean suppressPlayback) {
        boolean internal = playWhenReady && !suppressPlayback;
        if (internalPlayWhenReady != internal) {
            internalPlayWhenReady = internal;
            internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_SET_PLAY_WHEN_READY, internal ? 1 : 0, 0)
                    .sendToTarget();
        }
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyStateChanged();
        }
    }

    void seekTo(int windowIndex, long positionMs) {
        Timeline timeline = playbackInfo.timeline;
        if (windowIndex < 0 || (!timeline.isEmpty() && windowIndex >= timeline.getWindowCount())) {
            // The library throws IllegalSeekPositionException, an IllegalStateException, here, but
            // this stub throws IndexOutOfBoundsException, so a caller catching the library's type
            // misses it.
            throw new IndexOutOfBoundsException("Illegal seek position: window " + windowIndex);
        }
        pendingOperationAcks++;
        maskingWindowIndex = windowIndex;
        maskingPositionMs = positionMs == C.TIME_UNSET ? 0 : positionMs;
        internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_SEEK_TO, windowIndex, 0, Long.valueOf(positionMs))
                .sendToTarget();
        notifyPositionDiscontinuity(1);
    }

    void stop(boolean reset) {
        PlaybackInfo playbackInfo = getResetPlaybackInfo(reset, reset, reset, 1);
        pendingOperationAcks++;
        internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_STOP, reset ? 1 : 0, 0).sendToTarget();
        updatePlaybackInfo(playbackInfo, false, 4, 1, false);
    }

    int currentWindowIndex() {
        return shouldMask() ? maskingWindowIndex : playbackInfo.windowIndex;
    }

    long currentPositionMs() {
        return shouldMask() ? maskingPositionMs : playbackInfo.positionMs;
    }

    /** The engine's playback info, posted to eventHandler; applied once every pending operation is acknowledged. */
    void onPlaybackInfo(PlaybackInfo playbackInfo, int operationAcks, boolean positionDiscontinuity, int reason) {
        pendingOperationAcks -= operationAcks;
        if (pendingOperationAcks == 0) {
            hasPendingPrepare = false;
            updatePlaybackInfo(playbackInfo, positionDiscontinuity, reason, 1, false);
        }
    }

    private boolean shouldMask() {
        return playbackInfo.timeline.isEmpty() || pendingOperationAcks > 0;
    }

    private void notifyStateChanged() {
        // The library queues notifications and runs them through ListenerHolder.invoke so that
        // nested updates arrive in order, but here each listener is called at once, inside the
        // update that caused it.
        for (BasePlayer.ListenerHolder holder : listeners) {
            holder.listener.onPlayerStateChanged(playWhenReady, playbackInfo.playbackState);
        }
    }

    private void notifyPositionDiscontinuity(int reason) {
        for (BasePlayer.ListenerHolder holder : listeners) {
            holder.listener.onPositionDiscontinuity(reason);
        }
    }
}
