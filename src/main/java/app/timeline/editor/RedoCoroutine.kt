/*
 * Calls editorService.redo when a recorder exists, then clears recordingActive either way.
 */
package app.timeline.editor

class RedoCoroutine(private val viewModel: TimelineEditorViewModel) {
    suspend operator fun invoke() {
        viewModel.run {
            recorder?.editorService?.redo()
            recordingActive.value = false
        }
    }
}
