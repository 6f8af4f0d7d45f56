// Stand-in for ExoPlayer's PlayerMessage under its obfuscated name: a payload for a target (b), delivered on the player's looper when playback reaches a window position; i = deleteAfterDelivery, j = isSent.
package f.g.a.b;

public final class l0 {

    /** PlayerMessage.Target */
    public interface b {
        void a(int messageType, Object payload);
    }

    final x sender;
    final b target;
    private final s0 timeline;
    int windowIndex;
    long positionMs = r_2.TIME_UNSET;
    Object payload;
    volatile boolean canceled;

    /** deleteAfterDelivery */
    public boolean i;
    /** isSent */
    public boolean j;

    l0(x sender, b target, s0 timeline, int windowIndex) {
        this.sender = sender;
        this.target = target;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
    }

    /** setPosition(windowIndex, positionMs) */
    public l0 a(int windowIndex, long positionMs) {
        checkNotSent();
        if (positionMs == r_2.TIME_UNSET) {
            throw new IllegalArgumentException("positionMs");
        }
        if (windowIndex < 0 || (!timeline.c() && windowIndex >= timeline.windowCount())) {
            throw new IndexOutOfBoundsException("Illegal seek position: window " + windowIndex);
        }
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        return this;
    }

    /** setPayload */
    public l0 a(Object payload) {
        checkNotSent();
        this.payload = payload;
        return this;
    }

    /** send: a message without a position is delivered at once, others when playback reaches them. */
    public l0 d() {
        checkNotSent();
        if (positionMs == r_2.TIME_UNSET && !i) {
            throw new IllegalArgumentException("a message without a position must be deleted after delivery");
        }
        j = true;
        sender.send(this);
        return this;
    }

    /** cancel */
    public l0 b() {
        if (!j) {
            throw new IllegalStateException("message not sent");
        }
        canceled = true;
        return this;
    }

    private void checkNotSent() {
        if (j) {
            throw new IllegalStateException("message already sent");
        }
    }
}
