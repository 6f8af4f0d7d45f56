// Stand-in for ExoPlayer's Timeline: the windows (one per clip) and their durations.
package com.google.android.exoplayer2;

/**
 * Final and concrete in this stub, unlike ExoPlayer's abstract Timeline, whose windows are read
 * through getWindow.
 */
public final class Timeline {
    public static final Timeline EMPTY = new Timeline();

    private final long[] windowDurationsUs;

    /** One window per duration, in microseconds; C.TIME_UNSET for a duration not known. */
    public Timeline(long... windowDurationsUs) {
        this.windowDurationsUs = windowDurationsUs.clone();
    }

    public boolean isEmpty() {
        return windowDurationsUs.length == 0;
    }

    /**
     * Repeat mode 0 off (-1 after the last window), 1 one (the same window), 2 all (wraps).
     * No shuffle order is kept, so windows follow in order whatever shuffleModeEnabled says.
     */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex < windowDurationsUs.length - 1) {
            return windowIndex + 1;
        }
        return repeatMode == 2 ? 0 : -1;
    }

    public int getWindowCount() {
        return windowDurationsUs.length;
    }

    public long windowDurationUs(int windowIndex) {
        return windowDurationsUs[windowIndex];
    }
}
