/*
 * Four editor states: a recording phase and a playback phase, each either ready or running.
 */
package app.timeline.editor;

/**
 * The editor's record and playback states; observers switch on the ordinals, so the order is fixed.
 */
public enum PlaybackState {
    RECORD_READY,
    RECORD_IN_PROGRESS,
    PLAYBACK_READY,
    PLAYBACK_IN_PROGRESS
}
