/*
 * Calls editorService.undo when a recorder exists, then clears recordingActive either way.
 */
package app.timeline.editor

class UndoCoroutine(private val viewModel: TimelineEditorViewModel) {
    suspend operator fun invoke() {
        viewModel.run {
            recorder?.editorService?.undo()
            recordingActive.value = false
        }
    }
}
