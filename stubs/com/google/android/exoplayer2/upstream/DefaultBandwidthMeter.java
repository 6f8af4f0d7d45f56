// Stand-in for ExoPlayer's DefaultBandwidthMeter: nothing is transferred, so nothing is measured and no listener is ever told anything.
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/**
 * Has no addEventListener and no bitrate estimate, unlike ExoPlayer's meter.
 */
public final class DefaultBandwidthMeter {
    public DefaultBandwidthMeter() {
    }

    /** removeEventListener: none is registered (the stand-in player adds none). */
    public void removeEventListener(AnalyticsCollector listener) {
    }
}
