// Stand-in for Realm's BaseRealm under its obfuscated name, as the generated proxy n.c.u0 uses it: owner thread g, configuration h (canonical path c_3), shared realm j, i() version, a() checkIfValid, and the per-thread object context n_3.
package n.c;

import io.realm.internal.OsSharedRealm;

import java.util.List;

import n.c.a1.p_2;

public abstract class a {
    /** Context the copy code fills before it constructs a proxy. */
    public static final ThreadLocal<c> n_3 = ThreadLocal.withInitial(c::new);

    public long g = Thread.currentThread().getId();
    public b h;
    public OsSharedRealm j;

    /** getVersion. */
    public long i() {
        return j.getVersionID();
    }

    /** checkIfValid: only the thread that opened this realm may use it. */
    public void a() {
        if (Thread.currentThread().getId() != g) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    /** RealmConfiguration as the proxy reads it: c_3 is the canonical path. */
    public static final class b {
        public String c_3;
    }

    /** RealmObjectContext: a realm, b row, c column info, d acceptDefaultValue, e excluded fields; a() clears. */
    public static final class c {
        public n.c.a a;
        public p_2 b;
        public n.c.a1.c c;
        public boolean d;
        public List<String> e;

        public void a() {
            this.a = null;
            this.b = null;
            this.c = null;
            this.d = false;
            this.e = null;
        }
    }
}
