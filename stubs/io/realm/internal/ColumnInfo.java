// Stand-in for io.realm.internal.ColumnInfo as WidgetProxy names it: addColumnDetails gives each column of a class its key, in the order the columns are added; copyColumnInfo copies the keys.
package io.realm.internal;

import io.realm.internal.OsObjectSchemaInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {
    private final Map<String, Long> columns;

    public ColumnInfo(int capacity) {
        this.columns = new HashMap<>(Math.max(capacity, 1) * 2);
    }

    public long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        // Ignores objectSchemaInfo; Realm's ColumnInfo takes the key from the schema's property
        // instead.
        return columns.computeIfAbsent(internalName, name -> (long) columns.size());
    }

    public abstract void copyColumnInfo(ColumnInfo from, ColumnInfo to);
}
