/*
 * Seeks the timeline to the preview's current position on each playbackJob tick, if playbackJob
 * exists.
 */
package app.timeline.coroutines

suspend fun TimelineEditorObservers.syncTimelines() {
    playbackJob?.let { playbackJob ->
        for (tick in playbackJob) {
            timelineView.seekTo(videoPreviewManager.currentPosition)
        }
    }
}
