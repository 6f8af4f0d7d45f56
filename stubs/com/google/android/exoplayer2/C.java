// Stand-in for ExoPlayer's C: msToUs and the two time constants the stand-ins use.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    private C() {
    }

    /** The two special values pass unchanged. */
    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE ? timeMs : timeMs * 1000;
    }
}
