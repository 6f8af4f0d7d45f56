/*
 * Saves the project through the recorder; does nothing when none is loaded.
 */
package app.timeline.editor

class SaveProjectCoroutine(private val viewModel: TimelineEditorViewModel) {
    suspend operator fun invoke() {
        viewModel.recorder?.saveProject()
    }
}
