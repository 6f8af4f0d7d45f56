// Stand-in for io.realm.RealmSchema under its obfuscated name: b(Class) the table of a class, a() checks that the column info f is set, f.a(Class) the column info of a class.
package n.c;

import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public class j0 {
    public n.c.a1.b f;
    private final Map<Class<?>, Table> tables = new HashMap<>();

    public Table b(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new Table("class_" + c.getSimpleName()));
    }

    public void a() {
        if (f == null) {
            throw new IllegalStateException("Attempt to use column index before set.");
        }
    }
}
