// Stand-in for io.realm.internal.ColumnInfo under its obfuscated name: a(name, internalName, schema) gives each column of a class its key, in the order the columns are added; a(from, to) copies the keys.
package n.c.a1;

import io.realm.internal.OsObjectSchemaInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class c {
    private final Map<String, Long> columns;

    public c(int capacity) {
        this.columns = new HashMap<>(Math.max(capacity, 1) * 2);
    }

    public long a(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return columns.computeIfAbsent(internalName, name -> (long) columns.size());
    }

    public abstract void a(c from, c to);
}
