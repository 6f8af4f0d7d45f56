/*
 * Drives a command processor over a LiveData list of three bits, A, B and C, with lengths 1000,
 * 2000 and 3000. It checks the list and the undo and redo flags after each step. JUnit builds new
 * fields for every test method, so each test starts from A, B, C with empty stacks.
 */
package app.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.command.bit.MoveBitCommand;
import app.command.bit.RemoveBitCommand;
import app.command.bit.SplitBitCommand;

import com.fenvivo.models.Bit;
import com.fenvivo.models.Position;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules of the editor's commands: undo/redo stacks, split offsets and move indexes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommandRulesTest {
    private final CommandProcessor processor = new CommandProcessor();
    /**
     * Each bit's media ref is m followed by its id, and every bit gets an identical Position.
     */
    private final Bit a = bit("A", 0, 1000), b = bit("B", 0, 2000), c = bit("C", 0, 3000);
    private final MutableLiveData<List<Bit>> bits = new MutableLiveData<>(Arrays.asList(a, b, c));

    private static Bit bit(String id, long start, long length) {
        return new Bit(id, "m" + id, start, length, new Position(0, 0, 1, 1, 0));
    }

    /** Runs one suspending call of the processor, then lets the posted values arrive. */
    private void run(Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> call) throws Exception {
        // runBlocking hands its continuation to the suspend call so Java can wait for it. The
        // looper is idled afterwards because list updates are posted to the main thread.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the list's current value, so it must be called after run has idled the looper.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Bit bit : bits.getValue()) {
            ids.add(bit.getId());
        }
        return ids;
    }

    @Test
    public void undoAndRedoMoveEditsBetweenTheStacks() throws Exception {
        run(k -> processor.execute(new RemoveBitCommand(bits, b), k));
        assertEquals(Arrays.asList("A", "C"), ids());
        assertTrue(processor.getCanUndo().getValue());
        assertFalse(processor.getCanRedo().getValue());

        run(processor::undo);
        assertEquals(Arrays.asList("A", "B", "C"), ids());
        assertFalse(processor.getCanUndo().getValue());
        assertTrue(processor.getCanRedo().getValue());

        run(processor::redo);
        assertEquals(Arrays.asList("A", "C"), ids());

        // A new command after an undo empties the redo stack.
        run(processor::undo);
        // The undo above moved the remove onto the redo stack. Executing the move clears that
        // stack, so the next redo does nothing and the list stays B, C, A.
        run(k -> processor.execute(new MoveBitCommand(bits, a, 2), k));
        assertFalse(processor.getCanRedo().getValue());
        run(processor::redo);
        assertEquals(Arrays.asList("B", "C", "A"), ids());
        // Undoing with empty stacks changes nothing.
        run(processor::undo);
        // The first undo took back the move, which was the only entry left, so this undo and the
        // next find the undo stack empty.
        run(processor::undo);
        run(processor::undo);
        assertEquals(Arrays.asList("A", "B", "C"), ids());
        assertFalse(processor.getCanUndo().getValue());
    }

    @Test
    public void splitCutsTheBitAtItsOffsetAndUndoJoinsIt() throws Exception {
        Bit long5000 = bit("L", 1000, 5000);
        bits.setValue(Arrays.asList(a, long5000, c));
        // The offset 2000 counts from the bit's start, not from the media's. L keeps its id, start
        // 1000 and length 2000, and the new half starts at 1000 + 2000 = 3000 with 5000 - 2000 =
        // 3000 left.
        run(k -> processor.execute(new SplitBitCommand(bits, long5000, 2000), k));
        List<Bit> split = bits.getValue();
        assertEquals(4, split.size());
        assertEquals("L", split.get(1).getId());
        assertEquals(1000, split.get(1).getMediaStartOffset());
        assertEquals(2000, split.get(1).getLength());
        assertEquals(3000, split.get(2).getMediaStartOffset());
        assertEquals(3000, split.get(2).getLength());
        assertEquals("C", split.get(3).getId());
        // Kept so the redo below can be checked to bring back this same id rather than a new one.
        String secondId = split.get(2).getId();

        run(processor::undo);
        assertEquals(Arrays.asList("A", "L", "C"), ids());
        assertEquals(5000, bits.getValue().get(1).getLength());

        // Redo rebuilds the same second half.
        run(processor::redo);
        assertEquals(secondId, bits.getValue().get(2).getId());
    }

    @Test
    public void moveInsertsAtTheIndexAfterRemovalAndUndoRestoresIt() throws Exception {
        run(k -> processor.execute(new MoveBitCommand(bits, c, 0), k));
        assertEquals(Arrays.asList("C", "A", "B"), ids());
        // The move takes the bit out first and then inserts it at the index in what remains. C, A,
        // B without A is C, B, and index 2 puts A last.
        run(k -> processor.execute(new MoveBitCommand(bits, a, 2), k));
        assertEquals(Arrays.asList("C", "B", "A"), ids());
        // Undos run newest first, and each one restores the order its move found.
        run(processor::undo);
        assertEquals(Arrays.asList("C", "A", "B"), ids());
        run(processor::undo);
        assertEquals(Arrays.asList("A", "B", "C"), ids());
    }
}
