// Stand-in for ExoPlayer's AnalyticsCollector: no media periods are made, so it tracks none.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.Clock;

public class AnalyticsCollector {
    public AnalyticsCollector(Clock clock) {
    }

    /** No per-source state is kept, so there is nothing to reset. */
    public final void resetForNewMediaSource() {
    }
}
