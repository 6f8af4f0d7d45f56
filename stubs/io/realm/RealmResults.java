// Stand-in for io.realm.RealmResults: the managed objects a query found, in insertion order (a snapshot taken by findAll).
package io.realm;

import java.util.AbstractList;
import java.util.List;

public final class RealmResults<E> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
