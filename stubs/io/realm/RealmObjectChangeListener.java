// Stand-in for io.realm.RealmObjectChangeListener: told after each commit that changed or deleted the object it listens to.
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T t, ObjectChangeSet changeSet);
}
