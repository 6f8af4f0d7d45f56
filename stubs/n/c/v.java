// Stand-in for io.realm.ProxyState under its obfuscated name: e realm, c row, f acceptDefaultValue, g excluded fields, b under construction; b() ends construction, a(value) checks that value is managed by the same realm.
package n.c;

import java.util.List;

import n.c.a1.p_2;

public final class v<E> {
    private final E model;
    public n.c.a e;
    public p_2 c;
    public boolean f;
    public List<String> g;
    public boolean b = true;

    public v(E model) {
        this.model = model;
    }

    public void b() {
        this.b = false;
        this.g = null;
    }

    public void a(d0 value) {
        if (!(value instanceof n.c.a1.n_2)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((n.c.a1.n_2) value).A().e != this.e) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }
}
