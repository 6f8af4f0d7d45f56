// Stand-in for ExoPlayer's TrackSelector: the InvalidationListener (the player's engine) it tells of changed parameters.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {

    /**
     * Declares no methods, where ExoPlayer's declares onTrackSelectionsInvalidated.
     */
    public interface InvalidationListener {
    }

    /** The listener, set by the player that uses this selector. */
    public InvalidationListener listener;
}
