// Stand-in for io.realm.ProxyState as WidgetProxy names it: realm, row, acceptDefaultValue, excludeFields, underConstruction; initialize() ends construction, addDependency(value) checks that value is managed by the same realm.
package io.realm;

import io.realm.internal.Row;
import app.media.proxy.base.ProxyObject;

import java.util.List;

public final class ProxyState<E> {
    private final E model;
    public BaseRealm realm;
    public Row row;
    public boolean acceptDefaultValue;
    public List<String> excludeFields;
    public boolean underConstruction = true;

    public ProxyState(E model) {
        this.model = model;
    }

    public void initialize() {
        underConstruction = false;
        excludeFields = null;
    }

    public void addDependency(RealmModel value) {
        if (!(value instanceof ProxyObject)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((ProxyObject) value).getProxyState().realm != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }
}
