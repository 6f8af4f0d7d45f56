// Stand-in for io.realm.internal.ColumnIndices under its obfuscated name: a(Class) the column info of a stored class.
package n.c.a1;

import java.util.Map;

public final class b {
    private final Map<Class<?>, c> columnInfo;

    public b(Map<Class<?>, c> columnInfo) {
        this.columnInfo = columnInfo;
    }

    public c a(Class<?> clazz) {
        c info = columnInfo.get(clazz);
        if (info == null) {
            throw new IllegalStateException("No column info for " + clazz.getName());
        }
        return info;
    }
}
