// Stand-in for ExoPlayer's MediaPeriod: a period of one window of a source, from a start position; nothing is read from it.
package com.google.android.exoplayer2.source;

/**
 * A final class with no prepare, track or read methods, unlike ExoPlayer's MediaPeriod interface.
 */
public final class MediaPeriod {
    final MediaSource.MediaPeriodId id;
    final long startPositionUs;

    MediaPeriod(MediaSource.MediaPeriodId id, long startPositionUs) {
        this.id = id;
        this.startPositionUs = startPositionUs;
    }
}
