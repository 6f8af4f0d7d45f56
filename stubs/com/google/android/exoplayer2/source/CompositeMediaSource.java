// Stand-in for ExoPlayer's CompositeMediaSource: prepares child sources (prepareChildSource), hears their timelines (onChildSourceInfoRefreshed) and reports its own (refreshSourceInfo).
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class CompositeMediaSource<T> implements MediaSource {
    /** Event handler, made when preparing. */
    public Handler eventHandler;
    /** Transfer listener given to prepare, passed on to the children. */
    public TransferListener mediaTransferListener;

    private final List<MediaSourceCaller> callers = new ArrayList<>();
    private final Map<T, MediaSource> children = new LinkedHashMap<>();
    private final Map<T, MediaSourceCaller> childCallers = new LinkedHashMap<>();
    private Timeline timeline;

    @Override
    public final void prepareSource(MediaSourceCaller caller, TransferListener transferListener) {
        callers.add(caller);
        if (callers.size() == 1) {
            prepareSourceInternal(transferListener);
        } else if (timeline != null) {
            caller.onSourceInfoRefreshed(this, timeline);
        }
    }

    @Override
    public final void releaseSource(MediaSourceCaller caller) {
        callers.remove(caller);
        if (!callers.isEmpty()) {
            return;
        }
        for (Map.Entry<T, MediaSource> child : children.entrySet()) {
            child.getValue().releaseSource(childCallers.get(child.getKey()));
        }
        children.clear();
        childCallers.clear();
        timeline = null;
        eventHandler = null;
        mediaTransferListener = null;
        releaseSourceInternal();
    }

    /** Keeps the transfer listener and makes the event handler; subclasses then prepare children. */
    public void prepareSourceInternal(TransferListener transferListener) {
        mediaTransferListener = transferListener;
        eventHandler = new Handler();
    }

    /** Its timeline comes back through onChildSourceInfoRefreshed(id, child, timeline). */
    public final void prepareChildSource(final T id, MediaSource child) {
        MediaSourceCaller childCaller = (source, childTimeline) -> onChildSourceInfoRefreshed(id, source, childTimeline);
        children.put(id, child);
        childCallers.put(id, childCaller);
        // No event listener is added to the child, where ExoPlayer's CompositeMediaSource
        // registers one on its eventHandler to pass on the child's events.
        child.prepareSource(childCaller, mediaTransferListener);
    }

    public abstract void onChildSourceInfoRefreshed(T id, MediaSource mediaSource, Timeline timeline);

    /** Tells every caller the new timeline. */
    public final void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
        for (MediaSourceCaller caller : new ArrayList<>(callers)) {
            caller.onSourceInfoRefreshed(this, timeline);
        }
    }

    /** After the last caller let go and the children were released. */
    protected void releaseSourceInternal() {
    }

    /** Nothing is loaded, so there are no load events for listeners. */
    @Override
    public void addEventListener(Handler handler, AnalyticsCollector listener) {
    }

    @Override
    public void removeEventListener(AnalyticsCollector listener) {
    }
}
