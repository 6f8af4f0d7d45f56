/*
 * Two suspend functions: execute applies the edit and undo reverses it.
 */
package app.command

/**
 * An edit the CommandProcessor runs and takes back; execute also replays it on redo.
 */
interface UndoableEdit {
    suspend fun undo()

    suspend fun execute()
}
