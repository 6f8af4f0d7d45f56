// Stand-in for ExoPlayer's PlayerMessage: a payload for a target, delivered on the player's looper when playback reaches a window position.
package com.google.android.exoplayer2;

public final class PlayerMessage {

    public interface Target {
        void handleMessage(int messageType, Object payload);
    }

    final ExoPlayerImplInternal sender;
    final Target target;
    private final Timeline timeline;
    int windowIndex;
    long positionMs = C.TIME_UNSET;
    Object payload;
    volatile boolean canceled;

    /**
     * Public fields in this stub; ExoPlayer sets deleteAfterDelivery through
     * setDeleteAfterDelivery.
     */
    public boolean deleteAfterDelivery;
    public boolean isSent;

    PlayerMessage(ExoPlayerImplInternal sender, Target target, Timeline timeline, int windowIndex) {
        this.sender = sender;
        this.target = target;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
    }

    public PlayerMessage setPosition(int windowIndex, long positionMs) {
        checkNotSent();
        if (positionMs == C.TIME_UNSET) {
            throw new IllegalArgumentException("positionMs");
        }
        if (windowIndex < 0 || (!timeline.isEmpty() && windowIndex >= timeline.getWindowCount())) {
            // Throws IndexOutOfBoundsException in this stub, where ExoPlayer throws
            // IllegalSeekPositionException for a window past the timeline.
            throw new IndexOutOfBoundsException("Illegal seek position: window " + windowIndex);
        }
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        return this;
    }

    public PlayerMessage setPayload(Object payload) {
        checkNotSent();
        this.payload = payload;
        return this;
    }

    /** A message without a position is delivered at once, others when playback reaches them. */
    public PlayerMessage send() {
        checkNotSent();
        if (positionMs == C.TIME_UNSET && !deleteAfterDelivery) {
            throw new IllegalArgumentException("a message without a position must be deleted after delivery");
        }
        isSent = true;
        sender.send(this);
        return this;
    }

    public PlayerMessage cancel() {
        if (!isSent) {
            throw new IllegalStateException("message not sent");
        }
        canceled = true;
        return this;
    }

    private void checkNotSent() {
        if (isSent) {
            throw new IllegalStateException("message already sent");
        }
    }
}
