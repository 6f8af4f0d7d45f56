// Stand-in for ExoPlayer's Timeline under its obfuscated name: the windows (one per clip) and their durations; c() isEmpty, a(...) getNextWindowIndex.
package f.g.a.b;

public final class s0 {
    public static final s0 EMPTY = new s0();

    private final long[] windowDurationsUs;

    /** One window per duration, in microseconds; r_2.TIME_UNSET for a duration not known. */
    public s0(long... windowDurationsUs) {
        this.windowDurationsUs = windowDurationsUs.clone();
    }

    /** isEmpty */
    public boolean c() {
        return windowDurationsUs.length == 0;
    }

    /**
     * getNextWindowIndex: repeat mode 0 off (-1 after the last window), 1 one (the same window), 2 all (wraps).
     * No shuffle order is kept, so windows follow in order whatever shuffleModeEnabled says.
     */
    public int a(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex < windowDurationsUs.length - 1) {
            return windowIndex + 1;
        }
        return repeatMode == 2 ? 0 : -1;
    }

    public int windowCount() {
        return windowDurationsUs.length;
    }

    public long windowDurationUs(int windowIndex) {
        return windowDurationsUs[windowIndex];
    }
}
