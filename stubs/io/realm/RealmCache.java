// Stand-in for io.realm.RealmCache as FileCleanupTask calls it: get(create) the cached default Realm, opened on first ask when create is true, else null until then.
package io.realm;

public final class RealmCache {
    private static Realm cached;

    private RealmCache() {
    }

    public static synchronized Realm get(boolean create) {
        if (cached == null && create) {
            cached = Realm.getDefaultInstance();
        }
        return cached;
    }
}
