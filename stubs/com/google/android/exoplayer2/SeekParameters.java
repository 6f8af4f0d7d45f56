// Stand-in for ExoPlayer's SeekParameters: CLOSEST_SYNC (the code's choice) and DEFAULT (exact).
package com.google.android.exoplayer2;

public final class SeekParameters {
    /** Seek to the sync point closest to the position. */
    public static final SeekParameters CLOSEST_SYNC = new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);
    /** Exact seeks. */
    public static final SeekParameters DEFAULT = new SeekParameters(0, 0);

    private final long toleranceBeforeUs;
    private final long toleranceAfterUs;

    private SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }
}
