/*
 * Splits the current bit at cutTime by running a SplitBitCommand on the recorder's editorService;
 * nothing happens when there is no recorder.
 */
package app.timeline.editor

import app.command.bit.SplitBitCommand

class CutBitCoroutine(
    private val viewModel: TimelineEditorViewModel,
    private val cutTime: Long
) {
    suspend operator fun invoke() {
        viewModel.recorder?.apply {
            editorService.execute(
                SplitBitCommand(
                    bitsLiveData, viewModel.currentBit!!, cutTime
                )
            )
        }
    }
}
