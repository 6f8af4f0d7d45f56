// Stand-in for io.realm.RealmObject: base of the entities. An instance the store created is managed (bound to a store, live, can be deleted and observed); one made with new stays unmanaged. Change listeners are told after each commit that changed or deleted it.
package io.realm;

import io.realm.internal.RealmObjectProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RealmObject implements RealmModel, RealmObjectProxy {
    // Engine state, kept out of the entities' own fields (the store copies only fields declared below RealmObject).
    Realm.Store realm$store;
    Object realm$rowKey;
    boolean realm$isRow;
    boolean realm$removed;
    List<RealmObjectChangeListener> realm$listeners;
    Object realm$lastSeen;

    /**
     * Binds this object to the store that is creating it on this thread (the entity constructors call this); an object made
     * outside the store stays unmanaged.
     */
    @Override
    public void realm$injectObjectContext() {
        if (realm$store == null) {
            Realm.Store store = Realm.creatingStore(this);
            if (store != null) {
                realm$store = store;
            }
        }
    }

    /** An unmanaged object is always valid; a managed one until it is deleted. */
    public final boolean isValid() {
        return realm$store == null || !realm$removed;
    }

    /** Deletes this managed object (inside a write transaction); its listeners hear isDeleted() on commit. */
    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realm$removed) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realm$store.delete(this);
    }

    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realm$store == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        if (realm$removed) {
            throw new IllegalStateException("Cannot add listener to a deleted RealmObject");
        }
        // No thread check here, unlike Realm, which throws IllegalStateException when a listener
        // is added on a thread that cannot deliver notifications.
        realm$store.observe(this, listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmObjectChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realm$store == null) {
            throw new IllegalArgumentException("Cannot remove listener from this unmanaged RealmObject (created outside of Realm)");
        }
        realm$store.unobserve(this, listener);
    }

    /** This engine makes no frozen objects. */
    public static <E extends RealmModel> boolean isFrozen(E object) {
        // Always false in this stub; Realm's isFrozen reports whether the object belongs to a
        // frozen Realm.
        return false;
    }

    /** A RealmObject until it is deleted; anything else (unmanaged) is valid. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof io.realm.RealmObject) || ((io.realm.RealmObject) object).isValid();
    }

    final List<RealmObjectChangeListener> listeners() {
        if (realm$listeners == null) {
            realm$listeners = new CopyOnWriteArrayList<>();
        }
        return realm$listeners;
    }
}
