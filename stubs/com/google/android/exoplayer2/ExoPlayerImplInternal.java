// Stand-in for ExoPlayer's ExoPlayerImplInternal: the playback engine, run by messages on the application looper through handler (the clock's). It prepares the media source, keeps window, position and state, moves the position on as time passes while playing (window to window, then ended), and delivers player messages when playback reaches them. It renders nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.HandlerWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExoPlayerImplInternal implements Handler.Callback, TrackSelector.InvalidationListener {
    static final int MSG_PREPARE = 0;
    static final int MSG_SET_PLAY_WHEN_READY = 1;
    static final int MSG_DO_SOME_WORK = 2;
    static final int MSG_SEEK_TO = 3;
    static final int MSG_SET_SEEK_PARAMETERS = 5;
    static final int MSG_STOP = 6;
    static final int MSG_TRACK_SELECTION_INVALIDATED = 11;
    static final int MSG_SEND_MESSAGE = 15;

    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;
    private static final int STATE_ENDED = 4;
    /** The player never sets a repeat mode, so it stays off. */
    static final int REPEAT_MODE_OFF = 0;
    private static final long TICK_MS = 10;

    /** The engine's handler on the application looper. */
    public final HandlerWrapper handler;

    private final ExoPlayerImpl player;
    private final Clock clock;
    private final MediaSource.MediaSourceCaller sourceCaller = this::onSourceInfoRefreshed;
    private final List<PlayerMessage> messages = new ArrayList<>();

    private MediaSource source;
    private boolean awaitingTimeline;
    private Timeline timeline = Timeline.EMPTY;
    private int windowIndex;
    private long positionMs;
    /** Messages of the current window up to this position have been delivered. */
    private long deliveredUpToMs = -1;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean hasPendingSeek;
    private int pendingSeekWindowIndex;
    private long pendingSeekPositionMs;
    private boolean ticking;
    private long lastTickMs;
    private int operationAcks;
    /** Playback moved on to another window since the player was last told. */
    private boolean windowTransition;
    private boolean released;

    ExoPlayerImplInternal(ExoPlayerImpl player, TrackSelector trackSelector, Clock clock, Looper looper) {
        this.player = player;
        this.clock = clock;
        // The handler runs on the looper passed in, so in this stub the engine shares the
        // application thread, unlike ExoPlayer, which runs it on a playback thread of its own.
        this.handler = clock.createHandler(looper, this);
        trackSelector.listener = this;
    }

    /** At once, as the caller is on the engine's own looper. */
    public void release() {
        released = true;
        handler.removeMessages(MSG_DO_SOME_WORK);
        ticking = false;
        releaseSource();
        messages.clear();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (released) {
            return true;
        }
        switch (msg.what) {
            case MSG_PREPARE:
                prepare((MediaSource) msg.obj, msg.arg1 != 0, msg.arg2 != 0);
                break;
            case MSG_SET_PLAY_WHEN_READY:
                setPlayWhenReady(msg.arg1 != 0);
                break;
            case MSG_DO_SOME_WORK:
                doSomeWork();
                break;
            case MSG_SEEK_TO:
                seekTo(msg.arg1, (Long) msg.obj);
                break;
            case MSG_SET_SEEK_PARAMETERS:
                // With no key frames to snap to, every seek lands exactly where asked, whatever the parameters.
                break;
            case MSG_STOP:
                stop(msg.arg1 != 0);
                break;
            case MSG_TRACK_SELECTION_INVALIDATED:
                // No renderers, so no track selection to redo.
                break;
            case MSG_SEND_MESSAGE:
                addMessage((PlayerMessage) msg.obj);
                break;
            default:
                return false;
        }
        return true;
    }

    void send(PlayerMessage message) {
        handler.obtainMessage(MSG_SEND_MESSAGE, message).sendToTarget();
    }

    private void prepare(MediaSource newSource, boolean resetPosition, boolean resetState) {
        operationAcks++;
        catchUp();
        releaseSource();
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
            hasPendingSeek = false;
        }
        if (resetState) {
            timeline = Timeline.EMPTY;
            messages.clear();
        }
        state = STATE_BUFFERING;
        source = newSource;
        awaitingTimeline = true;
        newSource.prepareSource(sourceCaller, null);
        if (awaitingTimeline) {
            // The timeline comes later; buffering until then.
            afterChange();
        }
    }

    private void onSourceInfoRefreshed(MediaSource from, Timeline newTimeline) {
        if (released || from != source) {
            return;
        }
        timeline = newTimeline;
        if (awaitingTimeline) {
            awaitingTimeline = false;
            if (newTimeline.isEmpty()) {
                state = STATE_ENDED;
            } else {
                if (hasPendingSeek) {
                    hasPendingSeek = false;
                    windowIndex = pendingSeekWindowIndex;
                    positionMs = pendingSeekPositionMs;
                }
                clampPosition();
                deliveredUpToMs = positionMs - 1;
                // In this stub the state turns ready as soon as the timeline arrives, unlike
                // ExoPlayer, which stays buffering until its renderers have enough media.
                state = STATE_READY;
            }
        } else {
            clampPosition();
        }
        afterChange();
    }

    private void setPlayWhenReady(boolean playWhenReady) {
        catchUp();
        this.playWhenReady = playWhenReady;
        afterChange();
    }

    private void seekTo(int windowIndex, long positionMs) {
        operationAcks++;
        catchUp();
        // C.TIME_UNSET means position 0 here, unlike ExoPlayer, which takes the window's default
        // position.
        long position = positionMs == C.TIME_UNSET ? 0 : positionMs;
        if (awaitingTimeline || timeline.isEmpty()) {
            hasPendingSeek = true;
            pendingSeekWindowIndex = windowIndex;
            pendingSeekPositionMs = position;
        } else {
            this.windowIndex = windowIndex;
            this.positionMs = position;
            clampPosition();
            deliveredUpToMs = this.positionMs - 1;
            // A seek never passes through buffering in this stub: ended goes back to ready and
            // ready stays ready, unlike ExoPlayer, which buffers after each seek.
            if (state == STATE_ENDED) {
                state = STATE_READY;
            }
        }
        afterChange();
    }

    private void stop(boolean reset) {
        operationAcks++;
        catchUp();
        releaseSource();
        awaitingTimeline = false;
        hasPendingSeek = false;
        if (reset) {
            timeline = Timeline.EMPTY;
            windowIndex = 0;
            positionMs = 0;
            messages.clear();
        }
        state = STATE_IDLE;
        afterChange();
    }

    private void addMessage(PlayerMessage message) {
        if (message.canceled) {
            return;
        }
        if (message.positionMs == C.TIME_UNSET) {
            // The message type passed here and in deliverMessages is always 0 in this stub, unlike
            // ExoPlayer, which passes the type set on the message.
            message.target.handleMessage(0, message.payload);
            return;
        }
        messages.add(message);
        if (state == STATE_READY || state == STATE_ENDED) {
            deliverMessages(Math.min(positionMs, windowDurationMs(windowIndex)));
        }
    }

    private void doSomeWork() {
        if (!ticking) {
            return;
        }
        catchUp();
        afterChange();
    }

    /** Moves the position on by the time played since the last tick. */
    private void catchUp() {
        if (!ticking) {
            return;
        }
        long now = clock.uptimeMillis();
        long elapsed = now - lastTickMs;
        lastTickMs = now;
        if (elapsed > 0) {
            advance(elapsed);
        }
    }

    private void advance(long elapsedMs) {
        positionMs += elapsedMs;
        while (!released) {
            long durationMs = windowDurationMs(windowIndex);
            deliverMessages(Math.min(positionMs, durationMs));
            if (positionMs < durationMs) {
                return;
            }
            int next = timeline.getNextWindowIndex(windowIndex, REPEAT_MODE_OFF, false);
            if (next == -1) {
                positionMs = durationMs;
                state = STATE_ENDED;
                return;
            }
            positionMs -= durationMs;
            windowIndex = next;
            deliveredUpToMs = -1;
            windowTransition = true;
        }
    }

    /** Delivers the messages of the current window after the last delivered position, up to upToMs, in order. */
    private void deliverMessages(long upToMs) {
        if (upToMs <= deliveredUpToMs) {
            return;
        }
        long from = deliveredUpToMs;
        deliveredUpToMs = upToMs;
        List<PlayerMessage> due = new ArrayList<>();
        for (Iterator<PlayerMessage> it = messages.iterator(); it.hasNext(); ) {
            PlayerMessage message = it.next();
            if (message.canceled) {
                it.remove();
            } else if (message.windowIndex == windowIndex
                    && message.positionMs > from && message.positionMs <= upToMs) {
                due.add(message);
            }
        }
        due.sort((first, second) -> Long.compare(first.positionMs, second.positionMs));
        for (PlayerMessage message : due) {
            if (released) {
                return;
            }
            if (message.canceled) {
                continue;
            }
            if (message.deleteAfterDelivery) {
                messages.remove(message);
            }
            message.target.handleMessage(0, message.payload);
        }
    }

    /**
     * Tells the player (a window transition as a discontinuity of reason 0), delivers messages due at the position,
     * and starts or stops the clock.
     */
    private void afterChange() {
        if (released) {
            return;
        }
        final boolean transition = windowTransition;
        windowTransition = false;
        final PlaybackInfo playbackInfo = new PlaybackInfo(timeline, windowIndex, positionMs, state);
        final int acks = operationAcks;
        operationAcks = 0;
        player.eventHandler.post(() -> player.onPlaybackInfo(playbackInfo, acks, transition, 0));
        if (state == STATE_READY && !timeline.isEmpty()) {
            deliverMessages(Math.min(positionMs, windowDurationMs(windowIndex)));
        }
        boolean playing = state == STATE_READY && playWhenReady && !released;
        if (playing && !ticking) {
            ticking = true;
            lastTickMs = clock.uptimeMillis();
        } else if (!playing) {
            ticking = false;
        }
        handler.removeMessages(MSG_DO_SOME_WORK);
        if (ticking) {
            handler.sendEmptyMessageAtTime(MSG_DO_SOME_WORK, clock.uptimeMillis() + TICK_MS);
        }
    }

    private void clampPosition() {
        if (timeline.isEmpty()) {
            windowIndex = 0;
            positionMs = 0;
            return;
        }
        windowIndex = Math.max(0, Math.min(windowIndex, timeline.getWindowCount() - 1));
        positionMs = Math.max(0, Math.min(positionMs, windowDurationMs(windowIndex)));
    }

    /** A window's duration in ms; one not known (an unclipped progressive source) counts as 0. */
    private long windowDurationMs(int index) {
        if (index >= timeline.getWindowCount()) {
            return 0;
        }
        long durationUs = timeline.windowDurationUs(index);
        // So in this stub a window of unknown length ends as soon as it starts, unlike ExoPlayer,
        // which plays it until the media runs out.
        return durationUs == C.TIME_UNSET ? 0 : durationUs / 1000;
    }

    private void releaseSource() {
        if (source != null) {
            MediaSource old = source;
            source = null;
            old.releaseSource(sourceCaller);
        }
    }
}
