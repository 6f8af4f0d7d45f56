// Stand-in for io.realm.DynamicRealm: the Realm a migration receives (no member is called on it).
package io.realm;

public abstract class DynamicRealm {
}
