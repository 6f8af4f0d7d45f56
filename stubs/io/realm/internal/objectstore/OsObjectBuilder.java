// Stand-in for io.realm.internal.objectstore.OsObjectBuilder: collects column values, then writes them to a new row (createNewObject) or to the row whose primary key, the first value added, matches (updateExistingObject). A list value holds managed proxies; their row keys are stored.
package io.realm.internal.objectstore;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import app.media.proxy.base.ProxyObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {
    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * The flags are ignored here, while Realm's builder reads them, for example to skip values
     * that did not change.
     */
    public OsObjectBuilder(Table table, Set<?> flags) {
        this.table = table;
    }

    public void addString(long columnKey, String value) {
        values.put(columnKey, value);
    }

    public void addInteger(long columnKey, Long value) {
        values.put(columnKey, value);
    }

    public void addInteger(long columnKey, Integer value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void addBoolean(long columnKey, Boolean value) {
        values.put(columnKey, value);
    }

    public void addObjectList(long columnKey, List<?> models) {
        values.put(columnKey, models);
    }

    public void addDouble(long columnKey, Double value) {
        values.put(columnKey, value);
    }

    public UncheckedRow createNewObject() {
        return write(OsObject.createRow(table));
    }

    public void updateExistingObject() {
        if (values.isEmpty()) {
            throw new IllegalStateException("No primary key value to find the object by");
        }
        // Only a String primary key is looked up here, taken from the first value added, whereas
        // Realm finds the object through the table's own primary key column.
        Map.Entry<Long, Object> primaryKey = values.entrySet().iterator().next();
        long rowKey = table.findFirstString(primaryKey.getKey(), (String) primaryKey.getValue());
        if (rowKey == -1L) {
            throw new IllegalStateException("No object with primary key " + primaryKey.getValue());
        }
        write(rowKey);
    }

    private UncheckedRow write(long rowKey) {
        long pointer = table.getNativePtr();
        for (Map.Entry<Long, Object> column : values.entrySet()) {
            long columnKey = column.getKey();
            Object value = column.getValue();
            if (value == null) {
                Table.nativeSetNull(pointer, columnKey, rowKey, false);
            } else if (value instanceof String) {
                Table.nativeSetString(pointer, columnKey, rowKey, (String) value, false);
            } else if (value instanceof Long) {
                Table.nativeSetLong(pointer, columnKey, rowKey, (Long) value, false);
            } else if (value instanceof Boolean) {
                Table.nativeSetBoolean(pointer, columnKey, rowKey, (Boolean) value, false);
            } else if (value instanceof Double) {
                Table.nativeSetDouble(pointer, columnKey, rowKey, (Double) value, false);
            } else {
                OsList list = new OsList(table.getUncheckedRow(rowKey), columnKey);
                OsList.nativeRemoveAll(list.getNativePtr());
                for (Object model : (List<?>) value) {
                    OsList.nativeAddRow(list.getNativePtr(), ((ProxyObject) model).getProxyState().row.getIndex());
                }
            }
        }
        return table.getUncheckedRow(rowKey);
    }
}
