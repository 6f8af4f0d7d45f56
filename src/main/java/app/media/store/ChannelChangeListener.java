/*
 * Turns Realm object change notifications into channel sends, pushing the object's mapped value on
 * each change and null once the object is deleted.
 */
package app.media.store;

import io.realm.ObjectChangeSet;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmObjectChangeListener;

import kotlinx.coroutines.channels.SendChannel;

public final class ChannelChangeListener<T extends RealmModel> implements RealmObjectChangeListener<T> {
    public final SendChannel channel;

    public ChannelChangeListener(SendChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onChange(T t, ObjectChangeSet changeset) {
        // The changed object must be both a RealmObject and a ValueHolder, or these casts throw
        // ClassCastException; a null changeset sends nothing.
        RealmObject entity = (RealmObject) t;
        if (changeset != null) {
            // A deleted object is sent as null.
            if (!changeset.isDeleted()) {
                channel.offer(((ValueHolder) entity).getValue());
            } else {
                channel.offer(null);
            }
        }
    }
}
