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

import l.p.v;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Appends a bit to bitsChannel, and its media to mediaChannel when not yet there; undo removes
 * only the bit.
 */
public final class AddBitAndMediaCommand implements BitEditCommand {
    public final v<List<Bit>> bitsChannel;
    public final v<List<Media>> mediaChannel;
    public final Bit bit;
    public final Media media;

    public AddBitAndMediaCommand(v<List<Bit>> bitsEventChannel, v<List<Media>> mediaEventChannel, Bit bit, Media media) {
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
    public v<List<Bit>> getBitsEventChannel() {
        return this.bitsChannel;
    }

    @Override
    public Object undo(Continuation<? super kotlin.Unit> continuation) {
        // A missing value counts as an empty list, so undo on an empty channel changes nothing.
        List list = this.bitsChannel.a();
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullExpressionValue(list, "bitsEventChannel.value ?: emptyList()");
        // Only drop the last bit when it is the one this command added.
        if (!list.isEmpty() && Intrinsics.areEqual((Object) ((Bit) CollectionsKt.last(list)).getId(), (Object) this.bit.getId())) {
            v<List<Bit>> channel = this.bitsChannel;
            ArrayList arrayList = new ArrayList((Collection) list);
            arrayList.remove(list.size() - 1);
            channel.a(arrayList);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object execute(Continuation<? super kotlin.Unit> continuation) {
        Object existingMedia;
        List list = this.mediaChannel.a();
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    existingMedia = null;
                    break;
                }
                existingMedia = it.next();
                // Media are matched by id, not by reference, so any entry with the same id blocks
                // a second copy.
                if (Intrinsics.areEqual(Boolean.valueOf(Intrinsics.areEqual((Object) ((Media) existingMedia).getId(), (Object) this.media.getId())), (Object) true)) {
                    break;
                }
            }
            existingMedia = (Media) existingMedia;
        } else {
            existingMedia = null;
        }
        // The media is added only if it is not in the channel yet.
        if (existingMedia == null) {
            v<List<Media>> channel = this.mediaChannel;
            List mediaList = channel.a();
            if (mediaList == null) {
                mediaList = EmptyList.INSTANCE;
            }
            Intrinsics.checkNotNullExpressionValue(mediaList, "(mediaEventChannel.value ?: emptyList())");
            channel.b((List) CollectionsKt.plus((Collection) mediaList, (Iterable) CoroutineUtils.listOf(this.media)));
        }
        // Media is appended before the bit, so when bitsChannel changes the bit's media is already
        // in mediaChannel.
        v<List<Bit>> bits = this.bitsChannel;
        List bitList = bits.a();
        if (bitList == null) {
            bitList = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullExpressionValue(bitList, "(bitsEventChannel.value ?: emptyList())");
        // redo always appends at the end, which is why undo only ever checks the last bit.
        bits.b((List) CollectionsKt.plus((Collection) bitList, (Iterable) CoroutineUtils.listOf(this.bit)));
        return Unit.INSTANCE;
    }
}
