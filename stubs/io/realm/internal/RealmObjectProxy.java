// Stand-in for io.realm.internal.RealmObjectProxy: a managed object; realm$injectObjectContext binds an object that the store is creating to that store.
package io.realm.internal;

/**
 * Realm's interface also declares realmGet$proxyState(), which this stub lacks.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
