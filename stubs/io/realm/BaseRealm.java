// Stand-in for io.realm.BaseRealm as WidgetProxy names it: owner thread, configuration (canonical path), shared realm, checkIfValid(), getVersion(), get(...) a managed object by row key, and the per-thread object context.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.OsSharedRealm;

import java.util.List;

public abstract class BaseRealm {
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    public long threadId = Thread.currentThread().getId();
    public Configuration configuration;
    public OsSharedRealm sharedRealm;

    /** Only the thread that opened this realm may use it. */
    public void checkIfValid() {
        // Only the thread is checked here; Realm's BaseRealm also throws when the instance is
        // closed, and io.realm.Realm below overrides this with a check of closing alone.
        if (Thread.currentThread().getId() != threadId) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public long getVersion() {
        return sharedRealm.getVersionID();
    }

    /** The managed object of a row: the row-level proxies are not used; objects are read through io.realm.Realm. */
    public <E extends RealmModel> E get(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("Row-level Realm proxies are not wired; read objects through io.realm.Realm");
    }

    public static final class Configuration {
        public String canonicalPath;
    }

    /** What the copy code hands to the proxy it constructs next; clear() empties it. */
    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludeFields;

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
