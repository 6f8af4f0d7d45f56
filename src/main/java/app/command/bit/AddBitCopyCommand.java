/*
 * Undoable edit that appends a copy of a source bit to the bit list LiveData. execute builds the
 * copy from a generated id plus the source's media reference, media start offset, length and
 * position. It stores the id and the copy in fields. undo removes the last bit only when its id
 * equals the stored copy's id. Because the id is kept, executing again after an undo adds a copy
 * with the same id as before.
 */
package app.command.bit;

import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.models.Bit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class AddBitCopyCommand implements BitEditCommand {
    public final MutableLiveData<List<Bit>> bitsChannel;
    public final Bit sourceBit;
    /**
     * Null until the first execute. After that it keeps the same value for the life of the
     * command.
     */
    public String bitCopyId;
    /**
     * Rebuilt from sourceBit's current values on every execute. undo matches the last list entry
     * against its id.
     */
    public Bit copiedBit;

    public AddBitCopyCommand(MutableLiveData<List<Bit>> bitsEventChannel, Bit bit) {
        Intrinsics.checkNotNullParameter(bitsEventChannel, "bitsEventChannel");
        Intrinsics.checkNotNullParameter(bit, "bit");
        this.bitsChannel = bitsEventChannel;
        this.sourceBit = bit;
    }

    @Override
    public MutableLiveData<List<Bit>> getBitsEventChannel() {
        return this.bitsChannel;
    }

    @Override
    public Object undo(Continuation<? super kotlin.Unit> continuation) {
        List list = this.bitsChannel.getValue();
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullExpressionValue(list, "bitsEventChannel.value ?: emptyList()");
        // Only drop the last bit when it is the copy this command added.
        if (!list.isEmpty() && Intrinsics.areEqual((Object) ((Bit) CollectionsKt.last(list)).getId(), this.copiedBit != null ? (Object) this.copiedBit.getId() : null)) {
            MutableLiveData<List<Bit>> channel = this.bitsChannel;
            // Example: with [a, copy], undo posts [a]. With [copy, a], the last id is a's, so
            // nothing is posted.
            ArrayList arrayList = new ArrayList((Collection) list);
            arrayList.remove(list.size() - 1);
            channel.postValue(arrayList);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object execute(Continuation<? super kotlin.Unit> continuation) {
        // The copy id is created once so that redoing reuses it.
        if (this.bitCopyId == null) {
            this.bitCopyId = CoroutineUtils.generateId();
        }
        String copyId = this.bitCopyId;
        // The block above has just filled bitCopyId, so this guard is not taken on that path.
        if (copyId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitCopyId");
            throw null;
        }
        Bit bit = this.sourceBit;
        this.copiedBit = new Bit(copyId, bit.getMediaRef(), bit.getMediaStartOffset(), bit.getLength(), bit.getPosition());
        MutableLiveData<List<Bit>> channel = this.bitsChannel;
        List list = channel.getValue();
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullExpressionValue(list, "(bitsEventChannel.value ?: emptyList())");
        // Posted: the clone button runs this command on Dispatchers.IO.
        channel.postValue((List) CollectionsKt.plus((Collection) list, (Iterable) CoroutineUtils.listOf(this.copiedBit)));
        return Unit.INSTANCE;
    }
}
