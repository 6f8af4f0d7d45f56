package app.timeline.editor

import app.common.event.Event

class ExportProjectCoroutine(private val viewModel: TimelineEditorViewModel) {
    suspend operator fun invoke() {
        viewModel.apply {
            // Saving is skipped without a recorder, but the event still fires.
            recorder?.saveProject()
            // Posted: the export button runs this on Dispatchers.IO.
            errorMessage.postValue(Event(projectId))
        }
    }
}
