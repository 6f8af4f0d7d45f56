// Stand-in for ExoPlayer's ClippingMediaSource: one window, the child's from start to end (us; end may be C.TIME_END_OF_SOURCE).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class ClippingMediaSource extends CompositeMediaSource<Void> {
    private final MediaSource child;
    private final long startUs;
    private final long endUs;

    /**
     * Nothing is read, so no initial discontinuity or dynamic update arises; the default position of the child
     * windows is their start, so relativeToDefaultPosition changes nothing.
     */
    public ClippingMediaSource(MediaSource mediaSource, long startPositionUs, long endPositionUs,
               boolean enableInitialDiscontinuity, boolean allowDynamicClippingUpdates,
               boolean relativeToDefaultPosition) {
        if (startPositionUs < 0) {
            throw new IllegalArgumentException("startPositionUs");
        }
        this.child = mediaSource;
        this.startUs = startPositionUs;
        this.endUs = endPositionUs;
    }

    @Override
    public void prepareSourceInternal(TransferListener transferListener) {
        super.prepareSourceInternal(transferListener);
        prepareChildSource((Void) null, child);
    }

    @Override
    public void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        // Only window 0 of the child is read and any others are ignored; ExoPlayer rejects a child
        // timeline with more than one period by throwing an IllegalClippingException.
        long childUs = timeline.isEmpty() ? C.TIME_UNSET : timeline.windowDurationUs(0);
        long end;
        if (endUs == C.TIME_END_OF_SOURCE) {
            end = childUs;
        } else if (childUs == C.TIME_UNSET) {
            end = endUs;
        } else {
            end = Math.min(endUs, childUs);
        }
        // A start past the end gives a zero-length window, where ExoPlayer throws an
        // IllegalClippingException: for example, start 800000 and end 500000 give max(0, -300000)
        // = 0.
        refreshSourceInfo(new Timeline(end == C.TIME_UNSET ? C.TIME_UNSET : Math.max(0, end - startUs)));
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return child.createPeriod(id, allocator, startUs + startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        child.releasePeriod(mediaPeriod);
    }
}
