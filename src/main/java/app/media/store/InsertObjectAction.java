/*
 * Realm write step usable as a Kotlin Function1: the generic invoke casts its argument to Realm
 * and runs the typed invoke, which inserts the held object.
 */
package app.media.store;

import io.realm.Realm;
import io.realm.RealmObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Realm callback that inserts realmObject. It must run inside an open transaction.
 */
public final class InsertObjectAction extends Lambda implements Function1 {
    public final RealmObject realmObject;

    public InsertObjectAction(RealmObject realmObject) {
        super(1);
        this.realmObject = realmObject;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Realm) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Realm realm) {
        RealmObject obj = this.realmObject;
        // The transaction check comes first, so outside a transaction a null object still yields
        // IllegalStateException rather than IllegalArgumentException.
        if (realm.isInTransaction()) {
            if (obj == null) {
                throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
            }
            realm.insert(obj);
        } else {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
