// Stand-in for io.realm.RealmObject's static checks under the obfuscated name n.c.f0: a(o) isFrozen, b(o) isValid.
package n.c;

public final class f0 {
    private f0() {
    }

    /** isFrozen: this engine makes no frozen objects. */
    public static boolean a(Object object) {
        return false;
    }

    /** isValid: a RealmObject until it is deleted; anything else (unmanaged) is valid. */
    public static boolean b(Object object) {
        return !(object instanceof io.realm.RealmObject) || ((io.realm.RealmObject) object).isValid();
    }
}
