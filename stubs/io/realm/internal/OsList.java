// Stand-in for io.realm.internal.OsList: the row keys of one list column of a row; size(), setRow(index, rowKey), getNativePtr() its pointer for the static nativeRemoveAll / nativeAddRow.
package io.realm.internal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class OsList {
    private static final Map<Long, List<Long>> LISTS = new ConcurrentHashMap<>();
    private static final AtomicLong POINTERS = new AtomicLong(1);

    private final long nativePtr;
    private final List<Long> keys;

    public OsList(UncheckedRow row, long columnKey) {
        this.keys = row.linkList(columnKey);
        // The pointer is a key into LISTS counting up from 1, not a native address; the static
        // methods throw IllegalArgumentException for a key they do not know.
        this.nativePtr = POINTERS.getAndIncrement();
        LISTS.put(nativePtr, keys);
    }

    public long size() {
        return keys.size();
    }

    public void setRow(long index, long rowKey) {
        keys.set((int) index, rowKey);
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public static void nativeRemoveAll(long nativePtr) {
        of(nativePtr).clear();
    }

    public static void nativeAddRow(long nativePtr, long rowKey) {
        of(nativePtr).add(rowKey);
    }

    private static List<Long> of(long nativePtr) {
        List<Long> keys = LISTS.get(nativePtr);
        if (keys == null) {
            throw new IllegalArgumentException("No list at " + nativePtr);
        }
        return keys;
    }
}
