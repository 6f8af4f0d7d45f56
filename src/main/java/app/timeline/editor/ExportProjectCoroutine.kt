package app.timeline.editor

import app.common.event.Event

class ExportProjectCoroutine(private val viewModel: TimelineEditorViewModel) {
    suspend operator fun invoke() {
        viewModel.apply {
            // Saving is skipped without a recorder, but the event still fires.
            recorder?.saveProject()
            errorMessage.value = Event(projectId)
        }
    }
}
