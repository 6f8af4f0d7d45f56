/*
 * Extends UndoableEdit with a MutableLiveData of a list of bits, which every such edit must
 * provide.
 */
package app.command.bit

import app.command.UndoableEdit
import com.fenvivo.models.Bit
import androidx.lifecycle.MutableLiveData

/**
 * Marker for undoable edits that work on the shared list of bits.
 */
interface BitEditCommand : UndoableEdit {
    val bitsEventChannel: MutableLiveData<List<Bit>>
}
