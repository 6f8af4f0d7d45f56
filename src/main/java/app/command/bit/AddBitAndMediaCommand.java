/*
 * Undoable edit that appends one bit to the bit list LiveData and, when the media is not there
 * yet, appends its media to the media list LiveData. Each step reads the channel's current value,
 * treats null as an empty list and stores a new list with the item appended. The list instance the
 * channel held before is never changed. undo takes back only the bit, and only while it is still
 * last. Any media entry that execute added stays in place.
 */
package app.command.bit;

import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.models.Bit;
import com.fenvivo.models.Media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class AddBitAndMediaCommand implements BitEditCommand {
    public final MutableLiveData<List<Bit>> bitsChannel;
    public final MutableLiveData<List<Media>> mediaChannel;
    public final Bit bit;
    public final Media media;

    public AddBitAndMediaCommand(MutableLiveData<List<Bit>> bitsEventChannel, MutableLiveData<List<Media>> mediaEventChannel, Bit bit, Media media) {
        Intrinsics.checkNotNullParameter(bitsEventChannel, "bitsEventChannel");
        Intrinsics.checkNotNullParameter(mediaEventChannel, "mediaEventChannel");
        Intrinsics.checkNotNullParameter(bit, "bit");
        Intrinsics.checkNotNullParameter(media, "media");
        this.bitsChannel = bitsEventChannel;
        this.mediaChannel = mediaEventChannel;
        this.bit = bit;
        this.media = media;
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
        // Only drop the last bit when it is the one this command added.
        if (!list.isEmpty() && Intrinsics.areEqual((Object) ((Bit) CollectionsKt.last(list)).getId(), (Object) this.bit.getId())) {
            MutableLiveData<List<Bit>> channel = this.bitsChannel;
            // The copy keeps the list the channel currently holds unchanged. postValue hands the
            // shorter list to observers later on the main thread. Example: with [a, b, c] and this
            // bit c, undo posts [a, b]. With [a, c, b], the last id is b's, so nothing is posted.
            ArrayList arrayList = new ArrayList((Collection) list);
            arrayList.remove(list.size() - 1);
            channel.postValue(arrayList);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object execute(Continuation<? super kotlin.Unit> continuation) {
        Object existingMedia;
        List list = this.mediaChannel.getValue();
        if (list != null) {
            Iterator it = list.iterator();
            // This is a linear search by id. existingMedia ends as the first media with this
            // media's id, or null when nothing matches or the channel holds null.
            while (true) {
                if (!it.hasNext()) {
                    existingMedia = null;
                    break;
                }
                existingMedia = it.next();
                if (Intrinsics.areEqual(Boolean.valueOf(Intrinsics.areEqual((Object) ((Media) existingMedia).getId(), (Object) this.media.getId())), (Object) true)) {
                    break;
                }
            }
        } else {
            existingMedia = null;
        }
        // The media is added only if it is not in the channel yet.
        if (existingMedia == null) {
            // Example: with media [m1] and this media m1, the media list stays [m1], but the bit
            // below is still appended.
            MutableLiveData<List<Media>> channel = this.mediaChannel;
            List mediaList = channel.getValue();
            if (mediaList == null) {
                mediaList = EmptyList.INSTANCE;
            }
            Intrinsics.checkNotNullExpressionValue(mediaList, "(mediaEventChannel.value ?: emptyList())");
            channel.setValue((List) CollectionsKt.plus((Collection) mediaList, (Iterable) CoroutineUtils.listOf(this.media)));
        }
        MutableLiveData<List<Bit>> bits = this.bitsChannel;
        List bitList = bits.getValue();
        if (bitList == null) {
            bitList = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullExpressionValue(bitList, "(bitsEventChannel.value ?: emptyList())");
        // setValue changes the value at once, unlike the postValue used by undo. LiveData requires
        // setValue to be called on the main thread.
        bits.setValue((List) CollectionsKt.plus((Collection) bitList, (Iterable) CoroutineUtils.listOf(this.bit)));
        return Unit.INSTANCE;
    }
}
