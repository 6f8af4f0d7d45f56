/*
 * Removes the current bit by running a RemoveBitCommand through editorService against
 * bitsLiveData; it is skipped when recorder is null.
 */
package app.timeline.editor

import app.command.bit.RemoveBitCommand

class DeleteBitCoroutine(private val viewModel: TimelineEditorViewModel) {
    suspend operator fun invoke() {
        viewModel.recorder?.apply {
            editorService.execute(
                RemoveBitCommand(
                    bitsLiveData,
                    viewModel.currentBit!!
                )
            )
        }
    }
}
