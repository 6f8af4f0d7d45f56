// Stand-in for io.realm.RealmList under its obfuscated name, as the generated proxy n.c.u0 uses it: a RealmList that may be bound to a link list (Class, OsList, realm); c() isManaged.
package n.c;

import io.realm.RealmList;
import io.realm.internal.OsList;

public class b0<E> extends RealmList<E> {
    public final Class<E> d;
    public final OsList e;
    public final n.c.a f;

    public b0() {
        this(null, null, null);
    }

    public b0(Class<E> clazz, OsList linkList, n.c.a realm) {
        this.d = clazz;
        this.e = linkList;
        this.f = realm;
    }

    public boolean c() {
        return e != null;
    }
}
