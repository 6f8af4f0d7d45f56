// Stand-in for ExoPlayer's ProgressiveMediaSource: one window of a duration not known (nothing is read, so it is never learnt); it is clipped to a bit's length by ClippingMediaSource.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class ProgressiveMediaSource implements MediaSource {
    private static final Timeline TIMELINE = new Timeline(C.TIME_UNSET);

    /** Nothing is loaded, so uri, data source factory, extractors, error policy, cache key and interval go unused. */
    public ProgressiveMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
             DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy, String customCacheKey,
             int continueLoadingCheckIntervalBytes, Object tag) {
    }

    @Override
    public void prepareSource(MediaSourceCaller caller, TransferListener transferListener) {
        // Reported inside prepareSource and never refreshed; ExoPlayer's source also reports an
        // unset-duration timeline first, but updates it once the media's duration has been read.
        caller.onSourceInfoRefreshed(this, TIMELINE);
    }

    @Override
    public void releaseSource(MediaSourceCaller caller) {
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return new MediaPeriod(id, startPositionUs);
    }

    /** A period holds nothing to free. */
    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    /** Nothing is loaded, so there are no load events for listeners. */
    @Override
    public void addEventListener(Handler handler, AnalyticsCollector listener) {
    }

    @Override
    public void removeEventListener(AnalyticsCollector listener) {
    }
}
