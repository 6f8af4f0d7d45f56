// Stand-in for io.realm.RealmList: the list type of entity list fields, an ordinary in-memory list (the store copies it on insert).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
