// Stand-in for io.realm.Realm under its obfuscated name, as the generated proxy n.c.u0 uses it: schema o (b() getSchema) and a(object) copyToRealm. The live store is io.realm.Realm; this row-level Realm is not wired to it.
package n.c;

public abstract class w extends a {
    public j0 o;

    /** getSchema. */
    public j0 b() {
        return o;
    }

    /** copyToRealm: the row-level proxies (u0, o0, q0, w0) are not used; objects are stored through io.realm.Realm. */
    public <E extends d0> E a(E object) {
        throw new UnsupportedOperationException("Row-level Realm proxies are not wired; store objects through io.realm.Realm");
    }
}
