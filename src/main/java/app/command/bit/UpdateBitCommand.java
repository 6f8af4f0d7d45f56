/*
 * Undoable edit that replaces bits in the bit list LiveData with a new version carrying the same
 * id. execute maps the current list, swapping each bit whose id matches for this command's bit and
 * remembering the replaced bit in previousBit. undo maps the list again, swapping matches back to
 * previousBit, then clears it. Both post a new list with the same length and order.
 */
package app.command.bit;

import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.models.Bit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateBitCommand implements BitEditCommand {
    public final MutableLiveData<List<Bit>> bitsChannel;
    public final Bit bit;
    /**
     * Holds the last matching bit seen by execute. If several bits share the id, each one is
     * replaced, but only the last is kept here.
     */
    public Bit previousBit;

    public UpdateBitCommand(MutableLiveData<List<Bit>> bitsEventChannel, Bit bit) {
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
        Bit previous = this.previousBit;
        if (previous != null) {
            List list = this.bitsChannel.getValue();
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            Intrinsics.checkNotNullExpressionValue(list, "bitsEventChannel.value ?: emptyList()");
            MutableLiveData<List<Bit>> channel = this.bitsChannel;
            // Swap the updated bit back to its previous state.
            Collection arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Bit current = (Bit) it.next();
                // Matching is by id. Example: with [a, b', c], where b' is the updated bit and
                // previousBit is b, undo posts [a, b, c].
                if (Intrinsics.areEqual((Object) current.getId(), (Object) previous.getId())) {
                    current = previous;
                }
                arrayList.add(current);
            }
            this.previousBit = null;
            channel.postValue((List) arrayList);
        } else if ((Object) previous == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return previous;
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
        MutableLiveData<List<Bit>> channel = this.bitsChannel;
        Iterator<Bit> it = list.iterator();
        Collection arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault((Iterable) list, 10));
        while (it.hasNext()) {
            Bit next = it.next();
            // Example: with [a, b, c] and this bit b' sharing b's id, execute posts [a, b', c] and
            // keeps b. When no id matches, the same bits are posted again and previousBit is
            // unchanged.
            if (Intrinsics.areEqual((Object) next.getId(), (Object) this.bit.getId())) {
                this.previousBit = next;
                next = this.bit;
            }
            arrayList.add(next);
        }
        channel.postValue((List) arrayList);
        return Unit.INSTANCE;
    }
}
