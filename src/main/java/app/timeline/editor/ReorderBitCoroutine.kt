/*
 * Moves the current bit to index by running a MoveBitCommand on editorService; there is no move
 * without a recorder, and currentBit must be non-null.
 */
package app.timeline.editor

import app.command.bit.MoveBitCommand

class ReorderBitCoroutine(
    private val viewModel: TimelineEditorViewModel,
    private val index: Int
) {
    suspend operator fun invoke() {
        viewModel.recorder?.apply {
            editorService.execute(
                MoveBitCommand(
                    bitsLiveData,
                    viewModel.currentBit!!,
                    index
                )
            )
        }
    }
}
