/*
 * Wraps the bit in an UpdateBitCommand run by the recorder's editorService; with no recorder,
 * nothing happens.
 */
package app.timeline.editor

import app.command.bit.UpdateBitCommand
import com.fenvivo.models.Bit

suspend fun TimelineEditorViewModel.UpdateBitCoroutine(bit: Bit) {
    recorder?.let {
        it.editorService
            .execute(
                UpdateBitCommand(it.bitsLiveData, bit)
            )
    }
}
