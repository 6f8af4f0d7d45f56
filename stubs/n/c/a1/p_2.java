// Stand-in for io.realm.internal.Row under its obfuscated name: g() table, j() row key, h/i/e(col) get long/String/boolean, j(col) link list, b(col, long) / a(col, String) / a(col, boolean) set, b(col) set null.
package n.c.a1;

import io.realm.internal.OsList;
import io.realm.internal.Table;

public interface p_2 {
    Table g();

    long j();

    long h(long columnKey);

    String i(long columnKey);

    boolean e(long columnKey);

    OsList j(long columnKey);

    void b(long columnKey, long value);

    void a(long columnKey, String value);

    void a(long columnKey, boolean value);

    void b(long columnKey);
}
