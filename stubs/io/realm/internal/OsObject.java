// Stand-in for io.realm.internal.OsObject: adds a row to a Table, with or without a primary key value.
package io.realm.internal;

public final class OsObject {
    private OsObject() {
    }

    public static long createRow(Table table) {
        return table.createRow();
    }

    /**
     * Realm throws on a duplicate primary key, and this stub does not.
     */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnKey, Object primaryKeyValue) {
        long rowKey = table.createRow();
        table.set(rowKey, primaryKeyColumnKey, primaryKeyValue);
        return rowKey;
    }
}
