// Stand-in for io.realm.Realm (its native engine is not served): an in-memory object store per Realm file path, shared by every instance opened on that path. Objects are kept per class in insertion order, keyed by their @PrimaryKey field (or by a row number when the class has none); insert copies the caller's object (children too), write transactions are serialized and can be cancelled, and the change listeners of the objects a commit changed or deleted are told after it.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class Realm extends BaseRealm {
    private static final Map<String, Store> STORES = new ConcurrentHashMap<>();
    private static final ThreadLocal<Creation> CREATING = new ThreadLocal<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Optional<Field>> KEYS = new ConcurrentHashMap<>();
    private static volatile String defaultPath;

    final Store store;
    private volatile boolean closed;
    private boolean inTransaction;
    /** The row-level proxies' schema (they are not wired to this store). */
    public RealmSchema schema;

    private Realm(Store store) {
        this.store = store;
    }

    /** Sets the default Realm file to default.realm in the app's files directory. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        defaultPath = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
    }

    /** A new instance on the default Realm file; close it when done. */
    public static Realm getDefaultInstance() {
        String path = defaultPath;
        if (path == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call makes a new instance over the shared Store of the path, so two calls on one
        // thread give two instances that each need close; Realm hands out a reference-counted
        // instance cached per thread.
        return new Realm(STORES.computeIfAbsent(path, p -> new Store()));
    }

    /** A closed instance can no longer be used. */
    public void checkIfValid() {
        // Only closing is checked, so an instance may be used from any thread; Realm also throws
        // when an instance is used off the thread that opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** Closes this instance; an open write transaction is cancelled. Objects it returned stay readable. */
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    public boolean isInTransaction() {
        checkIfValid();
        return inTransaction;
    }

    /** Starts a write transaction; it waits while another instance on the same file is writing. */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.begin(this);
        inTransaction = true;
    }

    /** Ends the write transaction, then tells the listeners of each object it changed or deleted. */
    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        inTransaction = false;
        List<Runnable> notifications = store.commit();
        // Listeners run right here on the committing thread, after store.commit has released the
        // lock; Realm delivers change notifications later, through the Looper of each listener's
        // thread.
        for (Runnable notification : notifications) {
            notification.run();
        }
    }

    /** Drops everything the write transaction inserted, updated or deleted. */
    public void cancelTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        inTransaction = false;
        store.cancel();
    }

    /** Runs transaction inside a write transaction: committed when it returns, cancelled when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable thrown) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw thrown;
        }
        commitTransaction();
    }

    /** Stores a copy of object; a second object with the same primary key throws RealmException. */
    public void insert(RealmModel object) {
        store.put(checkWritable(object), false);
    }

    /** Stores a copy of object, or copies it over the stored object with the same primary key (which stays the same instance). */
    public void insertOrUpdate(RealmModel object) {
        store.put(checkWritable(object), true);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    /** The row-level proxies (WidgetProxy and the generated ones in io.realm) are not used; objects are stored through insert. */
    public <E extends RealmModel> E copyToRealm(E object) {
        throw new UnsupportedOperationException("Row-level Realm proxies are not wired; store objects through io.realm.Realm");
    }

    private RealmObject checkWritable(RealmModel object) {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("Only RealmObject subclasses can be stored: " + object.getClass().getName());
        }
        return (RealmObject) object;
    }

    /** The stored objects of cls, in insertion order (for RealmQuery). */
    <E> List<E> rows(Class<E> cls) {
        checkIfValid();
        // The same lock is held for a whole write transaction, so a read from another thread waits
        // until that transaction commits or is cancelled; Realm's readers never wait on a writer.
        store.lock.lock();
        try {
            Map<Object, RealmObject> table = store.tables.get(cls);
            List<E> rows = new ArrayList<>();
            if (table != null) {
                for (RealmObject row : table.values()) {
                    rows.add(cls.cast(row));
                }
            }
            return rows;
        } finally {
            store.lock.unlock();
        }
    }

    // ---- object creation and reflection helpers ----

    private static final class Creation {
        final Class<?> type;
        final Store store;
        boolean done;

        Creation(Class<?> type, Store store) {
            this.type = type;
            this.store = store;
        }
    }

    /** The store creating object on this thread, if any (read by RealmObject.realm$injectObjectContext). */
    static Store creatingStore(RealmObject object) {
        Creation creation = CREATING.get();
        if (creation == null || creation.done || creation.type != object.getClass()) {
            return null;
        }
        creation.done = true;
        return creation.store;
    }

    private static RealmObject newManaged(Class<?> type, Store store) {
        Creation outer = CREATING.get();
        CREATING.set(new Creation(type, store));
        try {
            RealmObject object = (RealmObject) type.getDeclaredConstructor().newInstance();
            object.realm$injectObjectContext();
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + type.getName(), e);
        } finally {
            if (outer == null) {
                CREATING.remove();
            } else {
                CREATING.set(outer);
            }
        }
    }

    /** Persisted fields: every instance field declared below RealmObject, not static or transient. */
    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // @Ignore is not checked, so such fields are stored and copied too, where
                    // Realm leaves them out of the schema.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return Collections.unmodifiableList(fields);
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    private static Field primaryKey(Class<?> type) {
        return KEYS.computeIfAbsent(type, t -> {
            for (Field field : fields(t)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return Optional.of(field);
                }
            }
            return Optional.empty();
        }).orElse(null);
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies every persisted field of source into target; child objects and lists become new managed copies. */
    private static void copyFields(Object source, RealmObject target, Store store, IdentityHashMap<Object, Object> copies) {
        for (Field field : fields(source.getClass())) {
            write(field, target, copyValue(read(field, source), store, copies));
        }
    }

    private static Object copyValue(Object value, Store store, IdentityHashMap<Object, Object> copies) {
        if (value instanceof RealmObject) {
            Object copy = copies.get(value);
            if (copy == null) {
                // A child object becomes a managed object of this store but is never put into a
                // table, so rows(childClass) does not list it; Realm stores non-embedded linked
                // objects as rows of their own class.
                RealmObject child = newManaged(value.getClass(), store);
                copies.put(value, child);
                copyFields(value, child, store, copies);
                copy = child;
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copyValue(item, store, copies));
            }
            return list;
        }
        return value;
    }

    /** The object's field values, children included, as comparable lists. */
    private static Object fingerprint(Object value) {
        if (value instanceof RealmObject) {
            List<Object> values = new ArrayList<>();
            values.add(value.getClass());
            for (Field field : fields(value.getClass())) {
                values.add(fingerprint(read(field, value)));
            }
            return values;
        }
        if (value instanceof List) {
            List<Object> values = new ArrayList<>();
            for (Object item : (List<?>) value) {
                values.add(fingerprint(item));
            }
            return values;
        }
        return value;
    }

    // ---- the shared store of one Realm file ----

    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
        private final Set<RealmObject> observed = Collections.newSetFromMap(new IdentityHashMap<>());
        private final Set<RealmObject> touched = Collections.newSetFromMap(new IdentityHashMap<>());
        private final List<Runnable> undo = new ArrayList<>();
        private Map<Class<?>, LinkedHashMap<Object, RealmObject>> saved;
        private Realm writer;
        private long nextRowKey;

        void begin(Realm realm) {
            lock.lock();
            writer = realm;
            saved = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : tables.entrySet()) {
                saved.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
            }
        }

        /** Ends the transaction and returns the listener calls it causes, to run once the store is free again. */
        List<Runnable> commit() {
            List<Runnable> notifications = new ArrayList<>();
            for (RealmObject object : new ArrayList<>(observed)) {
                final boolean deleted = object.realm$removed;
                if (deleted) {
                    observed.remove(object);
                } else {
                    Object now = fingerprint(object);
                    if (!touched.contains(object) && now.equals(object.realm$lastSeen)) {
                        continue;
                    }
                    object.realm$lastSeen = now;
                }
                ObjectChangeSet changeSet = () -> deleted;
                notifications.add(() -> {
                    for (RealmObjectChangeListener listener : object.listeners()) {
                        listener.onChange(object, changeSet);
                    }
                });
            }
            end();
            return notifications;
        }

        void cancel() {
            // Restoring the saved tables drops the rows inserted in this transaction and brings
            // back deleted ones; undo then runs newest first, rewriting the fields of updated
            // rows, setting realm$removed on new rows and clearing it on deleted objects.
            tables.clear();
            tables.putAll(saved);
            for (int i = undo.size() - 1; i >= 0; i--) {
                undo.get(i).run();
            }
            end();
        }

        private void end() {
            saved = null;
            undo.clear();
            touched.clear();
            writer = null;
            lock.unlock();
        }

        private void checkWriting() {
            if (writer == null || !lock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        RealmObject put(RealmObject source, boolean update) {
            checkWriting();
            if (source.realm$store == this && source.realm$isRow) {
                if (source.realm$removed) {
                    throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
                }
                return source;
            }
            Class<?> type = source.getClass();
            LinkedHashMap<Object, RealmObject> table = tables.computeIfAbsent(type, t -> new LinkedHashMap<>());
            Field key = primaryKey(type);
            Object rowKey;
            if (key != null) {
                rowKey = read(key, source);
                RealmObject existing = table.get(rowKey);
                if (existing != null) {
                    if (!update) {
                        throw new RealmException("Primary key value already exists: " + rowKey + " .");
                    }
                    List<Field> fields = fields(type);
                    Object[] before = new Object[fields.size()];
                    for (int i = 0; i < before.length; i++) {
                        before[i] = read(fields.get(i), existing);
                    }
                    undo.add(() -> {
                        for (int i = 0; i < before.length; i++) {
                            write(fields.get(i), existing, before[i]);
                        }
                    });
                    // Values are written into the live shared instance at once, so every thread
                    // holding it sees them before commit; Realm keeps uncommitted writes invisible
                    // outside the writing transaction.
                    copyFields(source, existing, this, new IdentityHashMap<>());
                    touched.add(existing);
                    return existing;
                }
            } else {
                rowKey = nextRowKey++;
            }
            RealmObject row = newManaged(type, this);
            copyFields(source, row, this, new IdentityHashMap<>());
            row.realm$rowKey = rowKey;
            row.realm$isRow = true;
            table.put(rowKey, row);
            undo.add(() -> row.realm$removed = true);
            return row;
        }

        void delete(RealmObject object) {
            checkWriting();
            if (object.realm$isRow) {
                Map<Object, RealmObject> table = tables.get(object.getClass());
                if (table != null && table.get(object.realm$rowKey) == object) {
                    table.remove(object.realm$rowKey);
                }
            }
            List<RealmObject> removed = new ArrayList<>();
            markRemoved(object, object, removed);
            undo.add(() -> {
                for (RealmObject gone : removed) {
                    gone.realm$removed = false;
                }
            });
        }

        /** Marks object and the child objects stored inside it as deleted. */
        private void markRemoved(Object value, RealmObject root, List<RealmObject> removed) {
            if (value instanceof RealmObject) {
                RealmObject object = (RealmObject) value;
                // Rows of their own stop the walk, but copied children are not rows, so deleting a
                // parent also marks its children deleted; Realm deletes only the object itself
                // unless the child is embedded.
                if (object.realm$store != this || object.realm$removed || (object != root && object.realm$isRow)) {
                    return;
                }
                object.realm$removed = true;
                removed.add(object);
                for (Field field : fields(object.getClass())) {
                    markRemoved(read(field, object), root, removed);
                }
            } else if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    markRemoved(item, root, removed);
                }
            }
        }

        void observe(RealmObject object, RealmObjectChangeListener listener) {
            lock.lock();
            try {
                if (object.listeners().isEmpty()) {
                    object.realm$lastSeen = fingerprint(object);
                    observed.add(object);
                }
                object.listeners().add(listener);
            } finally {
                lock.unlock();
            }
        }

        void unobserve(RealmObject object, RealmObjectChangeListener listener) {
            lock.lock();
            try {
                object.listeners().remove(listener);
                if (object.listeners().isEmpty()) {
                    observed.remove(object);
                }
            } finally {
                lock.unlock();
            }
        }
    }
}
