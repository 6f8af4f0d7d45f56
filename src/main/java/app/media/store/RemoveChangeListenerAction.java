/*
 * Detach step for an object flow: invoked with a cause it ignores, it removes listener from
 * whatever realmObject the owner holds at that moment, and does nothing when that field is null.
 */
package app.media.store;

import io.realm.RealmObject;
import io.realm.RealmObjectChangeListener;
import io.realm.internal.RealmObjectProxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveChangeListenerAction extends Lambda implements Function1 {
    public final RealmObjectChangeListener listener;
    public final RealmFlows.ObjectFlow owner;

    public RemoveChangeListenerAction(RealmFlows.ObjectFlow objectFlow, RealmObjectChangeListener realmChangeListener) {
        super(1);
        this.owner = objectFlow;
        this.listener = realmChangeListener;
    }

    @Override
    public Object invoke(Object cause) {
        RealmObject realmObject = this.owner.realmObject;
        if (realmObject != null) {
            RealmObjectChangeListener realmChangeListener = this.listener;
            // Both checks run before removal; an unmanaged object has no proxy state to unregister
            // from, so it is rejected with IllegalArgumentException.
            if (realmChangeListener == null) {
                throw new IllegalArgumentException("Listener should not be null");
            }
            if (!(realmObject instanceof RealmObjectProxy)) {
                throw new IllegalArgumentException("Cannot remove listener from this unmanaged RealmObject (created outside of Realm)");
            }
            // Warns when the Realm is already closed, then unregisters the listener from the proxy state.
            realmObject.removeChangeListener(realmChangeListener);
        }
        return Unit.INSTANCE;
    }
}
