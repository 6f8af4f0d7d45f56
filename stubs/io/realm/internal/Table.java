// Stand-in for io.realm.internal.Table (native table), used only by the generated row proxies (WidgetProxy and those in io.realm): an in-memory table of rows, each a map from column key to value, reached directly or through its native pointer by the static native* calls.
package io.realm.internal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Table {
    private static final Map<Long, Table> TABLES = new ConcurrentHashMap<>();
    private static final AtomicLong POINTERS = new AtomicLong(1);

    private final long nativePtr;
    private final String name;
    private final Map<Long, Map<Long, Object>> rows = new LinkedHashMap<>();
    private long nextRowKey;

    public Table(String name) {
        this.name = name;
        this.nativePtr = POINTERS.getAndIncrement();
        TABLES.put(nativePtr, this);
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getName() {
        return name;
    }

    /** The key of the first row whose column holds value, or -1. */
    public long findFirstString(long columnKey, String value) {
        synchronized (rows) {
            for (Map.Entry<Long, Map<Long, Object>> row : rows.entrySet()) {
                if (Objects.equals(row.getValue().get(columnKey), value)) {
                    return row.getKey();
                }
            }
        }
        return -1L;
    }

    public UncheckedRow getUncheckedRow(long rowKey) {
        cells(rowKey);
        return new UncheckedRow(this, rowKey);
    }

    /**
     * Every setter here, the static native* ones included, ignores isDefault, while Realm passes
     * it on to the native write.
     */
    public void setBoolean(long columnKey, long rowKey, boolean value, boolean isDefault) {
        set(rowKey, columnKey, value);
    }

    public void setString(long columnKey, long rowKey, String value, boolean isDefault) {
        set(rowKey, columnKey, value);
    }

    public void setLong(long columnKey, long rowKey, long value, boolean isDefault) {
        set(rowKey, columnKey, value);
    }

    public void setDouble(long columnKey, long rowKey, double value, boolean isDefault) {
        set(rowKey, columnKey, value);
    }

    public void setNull(long columnKey, long rowKey, boolean isDefault) {
        set(rowKey, columnKey, null);
    }

    public void setLink(long columnKey, long rowKey, long targetRowKey, boolean isDefault) {
        set(rowKey, columnKey, targetRowKey);
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnKey, String value) {
        return of(nativeTablePtr).findFirstString(columnKey, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnKey, long rowKey, String value, boolean isDefault) {
        of(nativeTablePtr).set(rowKey, columnKey, value);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnKey, long rowKey, boolean isDefault) {
        of(nativeTablePtr).set(rowKey, columnKey, null);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnKey, long rowKey, long value, boolean isDefault) {
        of(nativeTablePtr).set(rowKey, columnKey, value);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnKey, long rowKey, boolean value, boolean isDefault) {
        of(nativeTablePtr).set(rowKey, columnKey, value);
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnKey, long rowKey, double value, boolean isDefault) {
        of(nativeTablePtr).set(rowKey, columnKey, value);
    }

    public static void nativeSetLink(long nativeTablePtr, long columnKey, long rowKey, long targetRowKey, boolean isDefault) {
        of(nativeTablePtr).set(rowKey, columnKey, targetRowKey);
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnKey, long rowKey) {
        of(nativeTablePtr).set(rowKey, columnKey, null);
    }

    private static Table of(long nativeTablePtr) {
        Table table = TABLES.get(nativeTablePtr);
        if (table == null) {
            throw new IllegalArgumentException("No table at " + nativeTablePtr);
        }
        return table;
    }

    long createRow() {
        synchronized (rows) {
            long rowKey = nextRowKey++;
            rows.put(rowKey, new HashMap<>());
            return rowKey;
        }
    }

    Object get(long rowKey, long columnKey) {
        synchronized (rows) {
            return cells(rowKey).get(columnKey);
        }
    }

    void set(long rowKey, long columnKey, Object value) {
        synchronized (rows) {
            cells(rowKey).put(columnKey, value);
        }
    }

    private Map<Long, Object> cells(long rowKey) {
        synchronized (rows) {
            Map<Long, Object> cells = rows.get(rowKey);
            if (cells == null) {
                throw new IllegalArgumentException("No row " + rowKey + " in " + name);
            }
            return cells;
        }
    }
}
