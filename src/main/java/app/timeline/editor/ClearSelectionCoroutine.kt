/*
 * Passes currentBit, which must be non-null, to jumpCutBit, then clears recordingActive.
 */
package app.timeline.editor

class ClearSelectionCoroutine(private val viewModel: TimelineEditorViewModel) {
    suspend operator fun invoke() {
        viewModel.jumpCutBit(viewModel.currentBit!!)
        viewModel.recordingActive.value = false
    }
}
