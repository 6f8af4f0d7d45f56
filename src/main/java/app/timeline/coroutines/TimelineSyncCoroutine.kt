package app.timeline.coroutines

suspend fun TimelineEditorObservers.syncTimelines() {
    observers.playbackJob?.let { playbackJob ->
        for (tick in playbackJob) {
            observers.timelineView.updateTime(observers.videoPreviewManager.currentPosition)
        }
    }
}
