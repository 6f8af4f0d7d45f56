// Stand-in for io.realm.RealmModel under the name WidgetProxy uses: marker of storable classes (io.realm.RealmModel extends it).
package app.media.proxy;

public interface RealmModel {
}
