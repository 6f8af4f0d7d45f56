// Stand-in for io.realm.RealmModel (marker of storable classes); also the obfuscated RealmModel names n.c.d0 and app.media.proxy.RealmModel.
package io.realm;

public interface RealmModel extends n.c.d0, app.media.proxy.RealmModel {
}
