// Stand-in for io.realm.Realm as WidgetProxy names it (package app.media.proxy): schema, getSchema(), copyToRealm(object). The live store is io.realm.Realm; this row-level Realm is not wired to it.
package app.media.proxy;

public abstract class Realm extends BaseRealm {
    public RealmSchemaContext schema;

    public RealmSchemaContext getSchema() {
        return schema;
    }

    /** The row-level proxies (WidgetProxy, PositionProxy, TextAppearanceProxy) are not used; objects are stored through io.realm.Realm. */
    public <E extends RealmModel> E copyToRealm(E object) {
        throw new UnsupportedOperationException("Row-level Realm proxies are not wired; store objects through io.realm.Realm");
    }
}
