// Stand-in for io.realm.RealmObject's static checks as WidgetProxy names them: isFrozen, isValid.
package app.media.proxy;

public final class RealmObjectHelper {
    private RealmObjectHelper() {
    }

    /** This engine makes no frozen objects. */
    public static boolean isFrozen(Object object) {
        return false;
    }

    /** A RealmObject until it is deleted; anything else (unmanaged) is valid. */
    public static boolean isValid(Object object) {
        return !(object instanceof io.realm.RealmObject) || ((io.realm.RealmObject) object).isValid();
    }
}
