// Stand-in for the generated BitEntity Realm proxy as app_media_store_ProjectEntityRealmProxy calls it: ColumnInfo, copyOrUpdate, insert. The row-level proxies are not wired to the store.
package io.realm;

import app.media.proxy.base.ProxyObject;
import app.media.store.BitEntity;

import java.util.Map;
import java.util.Set;

public final class app_media_store_BitEntityRealmProxy {
    private app_media_store_BitEntityRealmProxy() {
    }

    /** Column info of BitEntity (no column is read through it). */
    public static final class ColumnInfo extends io.realm.internal.ColumnInfo {
        public ColumnInfo() {
            super(0);
        }

        @Override
        public void copyColumnInfo(io.realm.internal.ColumnInfo from, io.realm.internal.ColumnInfo to) {
            // no columns are registered, so there is no key to copy
        }
    }

    /** Hands the copy to the realm's copyToRealm. */
    public static BitEntity copyOrUpdate(Realm realm, ColumnInfo columnInfo, BitEntity object, boolean update,
            Map<RealmModel, ProxyObject> cache, Set<ImportFlag> flags) {
        // Ignores update, cache and flags; Realm's generated copyOrUpdate returns an already
        // managed object as it is and, with update, overwrites the row sharing its primary key.
        return realm.copyToRealm(object);
    }

    /** The row-level proxies are not used; objects are stored through io.realm.Realm. */
    public static long insert(Realm realm, BitEntity object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Row-level Realm proxies are not wired; store objects through io.realm.Realm");
    }
}
