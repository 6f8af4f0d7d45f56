/*
 * Splits one bit into two at splitOffset into its length and can undo the split. Execute replaces
 * the bit with a shortened copy that keeps its id, followed by a new bit covering the remainder.
 * Undo finds the shortened copy by id and replaces it and the next entry with the saved original.
 */
package app.command.bit

import com.fenvivo.models.Bit

import app.timeline.coroutines.CoroutineUtils

import androidx.lifecycle.MutableLiveData

/**
 * Represents an undoable command to split a Bit into two separate parts.
 */
class SplitBitCommand(
    override val bitsEventChannel: MutableLiveData<List<Bit>>,
    private val bit: Bit,
    private val splitOffset: Long,
) : BitEditCommand {

    private var originalCopy: Bit? = null
    private lateinit var newBitId: String
    private var bitIndex = -1

    override suspend fun undo() {
        // There is nothing to restore unless execute has run since the last undo.
        val originalCopy = originalCopy ?: return
        val currentBits = bitsEventChannel.value ?: emptyList()
        val restoreIndex = currentBits.indexOfFirst { bit -> bit.id == originalCopy.id }
        if (restoreIndex != -1) {
            val updatedTimeline = currentBits.subList(0, restoreIndex) +
                listOf(originalCopy) +
                if (restoreIndex + 2 < currentBits.size) currentBits.subList(restoreIndex + 2, currentBits.size) else emptyList()
            this.originalCopy = null
            bitsEventChannel.postValue(updatedTimeline)
        }
    }

    override suspend fun execute() {
        val currentBits = bitsEventChannel.value ?: emptyList()

        originalCopy = bit.copy()

        // Resolve the bit's index only on the first run, later runs reuse it
        if(bitIndex < 0) {
            bitIndex = currentBits.indexOf(bit)
        }

        // The new id is made only once, so redo recreates the same second bit.
        if (!::newBitId.isInitialized) newBitId = CoroutineUtils.generateId()

        val newBit = Bit(
            id = newBitId,
            mediaRef = bit.mediaRef,
            mediaStartOffset = bit.mediaStartOffset + splitOffset,
            length = bit.length - splitOffset,
            position = bit.position,
        )

        // For example, length 5000 with splitOffset 2000 gives a first half of length 2000 and a
        // new bit starting 2000 later with length 3000.
        val newTimeline = currentBits.subList(0, bitIndex) +
            listOf(bit.copy(length = splitOffset), newBit) +
            if(bitIndex + 1 < currentBits.size) currentBits.subList(bitIndex + 1, currentBits.size) else emptyList()
        bitsEventChannel.postValue(newTimeline)
    }
}
