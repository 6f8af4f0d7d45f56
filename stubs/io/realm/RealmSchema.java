// Stand-in for io.realm.RealmSchema as WidgetProxy names it: getTable(Class), checkValid(), columnInfoMap by class.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    public final Map<Class<? extends RealmModel>, ColumnInfo> columnInfoMap = new HashMap<>();
    private final Map<Class<?>, Table> tables = new HashMap<>();

    public Table getTable(Class<? extends RealmModel> clazz) {
        // Any class gets a new empty table on first ask, named class_ plus its simple name, where
        // Realm reads the table from the open file.
        return tables.computeIfAbsent(clazz, c -> new Table("class_" + c.getSimpleName()));
    }

    public void checkValid() {
        if (columnInfoMap.isEmpty()) {
            throw new IllegalStateException("Attempt to use column index before set.");
        }
    }
}
