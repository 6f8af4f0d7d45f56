package app.command;

import p.o_2;
import p.r.d;

/**
 * Each call takes a continuation; the shown implementations return o_2.a once they finish.
 */
public interface UndoableEdit {
    Object undo(d<? super o_2> continuation);

    Object redo(d<? super o_2> continuation);
}
