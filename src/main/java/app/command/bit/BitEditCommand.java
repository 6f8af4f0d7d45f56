package app.command.bit;

import app.command.UndoableEdit;

/**
 * Marker for undoable edits that work on the shared list of bits.
 */
public interface BitEditCommand extends UndoableEdit {
}
