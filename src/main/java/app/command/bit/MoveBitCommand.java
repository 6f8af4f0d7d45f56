/*
 * Undoable edit that moves the bit with a given id to a target index in the bit list LiveData.
 * execute records the bit's old index and the list's own instance of it in previousEntry. It then
 * removes that instance and inserts this command's bit at index. undo finds the stored bit by id
 * wherever it now sits and puts the stored instance back at the recorded index. It then clears
 * previousEntry, so a second undo has no effect. Both steps post a new list and leave the old one
 * untouched.
 */
package app.command.bit;

import com.fenvivo.models.Bit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class MoveBitCommand implements BitEditCommand {
    public final MutableLiveData<List<Bit>> bitsChannel;
    public final Bit bit;
    /**
     * The index applies to the list after the bit has been removed, because remove runs before
     * add. It must lie between 0 and the shortened size, or add throws IndexOutOfBoundsException.
     */
    public final int index;
    public Pair<Integer, Bit> previousEntry;

    public MoveBitCommand(MutableLiveData<List<Bit>> bitsEventChannel, Bit bit, int index) {
        Intrinsics.checkNotNullParameter(bitsEventChannel, "bitsEventChannel");
        Intrinsics.checkNotNullParameter(bit, "bit");
        this.bitsChannel = bitsEventChannel;
        this.bit = bit;
        this.index = index;
    }

    @Override
    public MutableLiveData<List<Bit>> getBitsEventChannel() {
        return this.bitsChannel;
    }

    @Override
    public Object undo(Continuation<? super kotlin.Unit> continuation) {
        Pair<Integer, Bit> entry = this.previousEntry;
        if (entry != null) {
            List list = this.bitsChannel.getValue();
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            Intrinsics.checkNotNullExpressionValue(list, "bitsEventChannel.value ?: emptyList()");
            Iterator it = list.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                if (Intrinsics.areEqual(Boolean.valueOf(Intrinsics.areEqual((Object) ((Bit) it.next()).getId(), (Object) ((Bit) entry.getSecond()).getId())), (Object) true)) {
                    break;
                }
                i++;
            }
            // Move the bit back from its current index to its former one.
            if (i != -1) {
                ArrayList arrayList = new ArrayList((Collection) list);
                arrayList.remove(i);
                // Example: from [b, c, a] with previousEntry (0, a), a is found at 2, removed, and
                // inserted at 0, which restores [a, b, c].
                arrayList.add(((Number) entry.getFirst()).intValue(), entry.getSecond());
                this.previousEntry = null;
                this.bitsChannel.postValue(arrayList);
            }
        } else if ((Object) entry == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return entry;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object execute(Continuation<? super kotlin.Unit> continuation) {
        List list = this.bitsChannel.getValue();
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullExpressionValue(list, "bitsEventChannel.value ?: emptyList()");
        Iterator it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual(Boolean.valueOf(Intrinsics.areEqual((Object) ((Bit) it.next()).getId(), (Object) this.bit.getId())), (Object) true)) {
                break;
            }
            i++;
        }
        // When no bit has the id, nothing is recorded or posted.
        if (i != -1) {
            this.previousEntry = new Pair<>(new Integer(i), (Bit) list.get(i));
            ArrayList arrayList = new ArrayList((Collection) list);
            arrayList.remove(i);
            // Example: with [a, b, c], bit a and index 2, removing from 0 gives [b, c], and
            // inserting at 2 gives [b, c, a]. previousEntry becomes (0, a).
            arrayList.add(this.index, this.bit);
            this.bitsChannel.postValue(arrayList);
        }
        return Unit.INSTANCE;
    }
}
