// Stand-in for ExoPlayer's MediaSource: prepared by a caller it reports its timeline.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

public interface MediaSource {

    /** The window a period is made for. */
    final class MediaPeriodId {
        /**
         * Only a window index, where ExoPlayer's MediaPeriodId names the period by its uid and ad
         * indices.
         */
        public final int windowIndex;

        public MediaPeriodId(int windowIndex) {
            this.windowIndex = windowIndex;
        }
    }

    /** Hears of the source's timeline. */
    interface MediaSourceCaller {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
    }

    /** The caller hears of the timeline once it is known. */
    void prepareSource(MediaSourceCaller caller, TransferListener transferListener);

    void releaseSource(MediaSourceCaller caller);

    MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs);

    void releasePeriod(MediaPeriod mediaPeriod);

    void addEventListener(Handler handler, AnalyticsCollector listener);

    void removeEventListener(AnalyticsCollector listener);
}
