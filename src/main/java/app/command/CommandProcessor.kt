/*
 * Keeps a linear undo/redo history: execute runs a command, pushes it for undo and clears the redo
 * stack, while undo and redo move one command between the two stacks, reverting or rerunning it.
 * Each call then refreshes the canUndo and canRedo flags.
 */
package app.command

import java.util.Stack

import androidx.lifecycle.MutableLiveData

class CommandProcessor {

    private val undoStack = Stack<UndoableEdit>()
    private val redoStack = Stack<UndoableEdit>()

    val canUndo = MutableLiveData<Boolean>(false)
    val canRedo = MutableLiveData<Boolean>(false)

    suspend fun execute(command: UndoableEdit) {
        command.execute()
        undoStack.push(command)
        // Any new command should invalidate the redo stack
        redoStack.clear()
        updateState()
    }

    suspend fun undo() {
        if (!undoStack.isEmpty()) {
            val command = undoStack.pop()
            command.undo()
            redoStack.push(command)
        }
        updateState()
    }

    suspend fun redo() {
        if (!redoStack.isEmpty()) {
            val command = redoStack.pop()
            command.execute()
            undoStack.push(command)
        }
        updateState()
    }
    private fun updateState() {
        // postValue hands the flags to observers asynchronously.
        canUndo.postValue(undoStack.isNotEmpty())
        canRedo.postValue(redoStack.isNotEmpty())
    }
}
