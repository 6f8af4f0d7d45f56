// Stand-in for io.realm.internal.UncheckedRow: one row of a Table, read and written by column key through io.realm.internal.Row. Links hold the target row key.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class UncheckedRow implements Row {
    /**
     * Values are read and written through this stub's Table by row key, unlike Realm, whose
     * UncheckedRow holds a native row pointer and reads and writes columns through native calls.
     */
    private final Table table;
    private final long rowKey;

    UncheckedRow(Table table, long rowKey) {
        this.table = table;
        this.rowKey = rowKey;
    }

    @Override
    public boolean getBoolean(long columnKey) {
        return (Boolean) table.get(rowKey, columnKey);
    }

    @Override
    public OsList getModelList(long columnKey) {
        return new OsList(this, columnKey);
    }

    @Override
    public void setBoolean(long columnKey, boolean value) {
        table.set(rowKey, columnKey, value);
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getIndex() {
        return rowKey;
    }

    @Override
    public String getString(long columnKey) {
        return (String) table.get(rowKey, columnKey);
    }

    @Override
    public void setString(long columnKey, String value) {
        table.set(rowKey, columnKey, value);
    }

    @Override
    public long getLong(long columnKey) {
        return ((Number) table.get(rowKey, columnKey)).longValue();
    }

    @Override
    public void setLong(long columnKey, long value) {
        table.set(rowKey, columnKey, value);
    }

    @Override
    public double getDouble(long columnKey) {
        return ((Number) table.get(rowKey, columnKey)).doubleValue();
    }

    @Override
    public void setDouble(long columnKey, double value) {
        table.set(rowKey, columnKey, value);
    }

    @Override
    public boolean isNull(long columnKey) {
        return table.get(rowKey, columnKey) == null;
    }

    @Override
    public void setNull(long columnKey) {
        table.set(rowKey, columnKey, null);
    }

    @Override
    public boolean isNullLink(long columnKey) {
        return table.get(rowKey, columnKey) == null;
    }

    @Override
    public long getLink(long columnKey) {
        return (Long) table.get(rowKey, columnKey);
    }

    @Override
    public void setLink(long columnKey, long targetRowKey) {
        table.set(rowKey, columnKey, targetRowKey);
    }

    @Override
    public void nullifyLink(long columnKey) {
        table.set(rowKey, columnKey, null);
    }

    /** The row keys held by a list column (created empty on first use). */
    @SuppressWarnings("unchecked")
    List<Long> linkList(long columnKey) {
        synchronized (table) {
            List<Long> keys = (List<Long>) table.get(rowKey, columnKey);
            if (keys == null) {
                keys = new ArrayList<>();
                table.set(rowKey, columnKey, keys);
            }
            return keys;
        }
    }
}
