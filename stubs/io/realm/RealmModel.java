// Stand-in for io.realm.RealmModel (marker of storable classes); also the obfuscated RealmModel name n.c.d0.
package io.realm;

public interface RealmModel extends n.c.d0 {
}
