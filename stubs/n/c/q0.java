// Stand-in for the generated MediaEntity Realm proxy under its obfuscated name, as n.c.u0 calls it: column info a, a(realm, info, object, update, cache, flags) copyOrUpdate, a(realm, object, cache) insert. The row-level proxies are not wired to the store.
package n.c;

import app.media.store.MediaEntity;

import java.util.Map;
import java.util.Set;

public final class q0 {
    private q0() {
    }

    /** Column info of MediaEntity (no column is read through it). */
    public static final class a extends n.c.a1.c {
        public a() {
            super(0);
        }

        @Override
        public void a(n.c.a1.c from, n.c.a1.c to) {
            // no columns are registered, so there is no key to copy
        }
    }

    /** copyOrUpdate: hands the copy to the realm's copyToRealm. */
    public static MediaEntity a(w realm, a columnInfo, MediaEntity object, boolean update, Map<d0, n.c.a1.n_2> cache, Set<n_2> flags) {
        return realm.a(object);
    }

    /** insert: the row-level proxies are not used; objects are stored through io.realm.Realm. */
    public static long a(w realm, MediaEntity object, Map<d0, Long> cache) {
        throw new UnsupportedOperationException("Row-level Realm proxies are not wired; store objects through io.realm.Realm");
    }
}
