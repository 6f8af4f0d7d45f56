/*
 * Undoable edit that removes the bit with a given id from the bit list LiveData. execute finds the
 * first bit with that id and keeps its index and the list's own instance in removedEntry. It then
 * posts a copy of the list without that bit. undo inserts the kept instance back at the kept index
 * and clears removedEntry, so repeated undo calls insert it only once. If no bit matches, execute
 * records and posts nothing.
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

public final class RemoveBitCommand implements BitEditCommand {
    public final MutableLiveData<List<Bit>> bitsChannel;
    public final Bit bit;
    /**
     * Holds the index and bit from the last execute that found a match. It is null before that and
     * after undo.
     */
    public Pair<Integer, Bit> removedEntry;

    public RemoveBitCommand(MutableLiveData<List<Bit>> bitsEventChannel, Bit bit) {
        Intrinsics.checkNotNullParameter(bitsEventChannel, "bitsEventChannel");
        Intrinsics.checkNotNullParameter(bit, "bit");
        this.bitsChannel = bitsEventChannel;
        this.bit = bit;
    }

    @Override
    public MutableLiveData<List<Bit>> getBitsEventChannel() {
        return this.bitsChannel;
    }

    @Override
    public Object undo(Continuation<? super kotlin.Unit> continuation) {
        Pair<Integer, Bit> entry = this.removedEntry;
        if (entry != null) {
            List list = this.bitsChannel.getValue();
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            Intrinsics.checkNotNullExpressionValue(list, "bitsEventChannel.value ?: emptyList()");
            // Put the removed bit back at its former index.
            ArrayList arrayList = new ArrayList((Collection) list);
            // The kept index is applied to the current list, so the list must still have at least
            // that many items. Example: with [a, c] and entry (1, b), undo posts [a, b, c].
            arrayList.add(((Number) entry.getFirst()).intValue(), entry.getSecond());
            this.removedEntry = null;
            this.bitsChannel.postValue(arrayList);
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
        if (i != -1) {
            // Storing list.get(i) rather than this.bit keeps the exact instance that was in the
            // list, and undo puts that instance back.
            this.removedEntry = new Pair<>(new Integer(i), (Bit) list.get(i));
            ArrayList arrayList = new ArrayList((Collection) list);
            arrayList.remove(i);
            this.bitsChannel.postValue(arrayList);
        }
        return Unit.INSTANCE;
    }
}
