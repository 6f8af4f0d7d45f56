// Stand-in for io.realm.RealmModel: marker of storable classes.
package io.realm;

public interface RealmModel {
}
