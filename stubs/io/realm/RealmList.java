// Stand-in for io.realm.RealmList: the list type of entity list fields, an ordinary in-memory list (the store copies it on insert). The generated proxies bind one to a link list (Class, OsList, realm); isManaged() tells such a list.
package io.realm;

import io.realm.internal.OsList;

import java.util.ArrayList;

/**
 * Extends ArrayList in this stub; Realm's own RealmList extends AbstractList.
 */
public class RealmList<E> extends ArrayList<E> {
    private final Class<E> clazz;
    private final OsList osList;
    private final BaseRealm baseRealm;

    public RealmList() {
        this(null, null, null);
    }

    public RealmList(Class<E> clazz, OsList linkList, BaseRealm realm) {
        this.clazz = clazz;
        this.osList = linkList;
        this.baseRealm = realm;
    }

    public boolean isManaged() {
        return osList != null;
    }
}
