// Stand-in for ExoPlayer's ConcatenatingMediaSource: addMediaSource appends; its timeline is the children's windows in order, once every child has reported.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConcatenatingMediaSource extends CompositeMediaSource<Integer> {
    private final List<MediaSource> sources = new ArrayList<>();
    private final List<Timeline> timelines = new ArrayList<>();
    private final Map<MediaPeriod, MediaSource> periodOwners = new HashMap<>();
    private boolean prepared;

    public ConcatenatingMediaSource() {
    }

    /** Appended; prepared at once when this source already is. */
    public synchronized void addMediaSource(MediaSource mediaSource) {
        sources.add(mediaSource);
        timelines.add(null);
        if (prepared) {
            prepareChildSource(Integer.valueOf(sources.size() - 1), mediaSource);
        }
    }

    @Override
    public void prepareSourceInternal(TransferListener transferListener) {
        super.prepareSourceInternal(transferListener);
        prepared = true;
        if (sources.isEmpty()) {
            refreshSourceInfo(Timeline.EMPTY);
            return;
        }
        for (int i = 0; i < sources.size(); i++) {
            prepareChildSource(Integer.valueOf(i), sources.get(i));
        }
    }

    @Override
    public void onChildSourceInfoRefreshed(Integer id, MediaSource mediaSource, Timeline timeline) {
        timelines.set(id, timeline);
        // No timeline reaches the callers until every child has reported one; ExoPlayer's source
        // reports placeholder windows for children that are not yet prepared.
        if (timelines.contains(null)) {
            return;
        }
        List<Long> durations = new ArrayList<>();
        for (Timeline child : timelines) {
            for (int i = 0; i < child.getWindowCount(); i++) {
                durations.add(child.windowDurationUs(i));
            }
        }
        long[] windows = new long[durations.size()];
        for (int i = 0; i < windows.length; i++) {
            windows[i] = durations.get(i);
        }
        refreshSourceInfo(new Timeline(windows));
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        int first = 0;
        for (int i = 0; i < sources.size(); i++) {
            Timeline child = timelines.get(i);
            int count = child == null ? 0 : child.getWindowCount();
            if (id.windowIndex < first + count) {
                MediaPeriod period = sources.get(i).createPeriod(new MediaPeriodId(id.windowIndex - first), allocator,
                        startPositionUs);
                periodOwners.put(period, sources.get(i));
                return period;
            }
            first += count;
        }
        throw new IndexOutOfBoundsException("window " + id.windowIndex);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        MediaSource owner = periodOwners.remove(mediaPeriod);
        if (owner != null) {
            owner.releasePeriod(mediaPeriod);
        }
    }

    @Override
    protected void releaseSourceInternal() {
        prepared = false;
        for (int i = 0; i < timelines.size(); i++) {
            timelines.set(i, null);
        }
    }
}
