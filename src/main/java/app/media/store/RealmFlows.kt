/*
 * Turns a Realm query and a change listener into a Kotlin Flow of Project, opening and closing the
 * Realm around each collection.
 */
package app.media.store

import com.fenvivo.models.Project
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object RealmFlows {

    /**
     * Flow of one stored project: its model first, then a new one after each change, and null
     * once it is deleted (or at once when there is none). A Realm stays open while it is collected.
     */
    class ObjectFlow(private val projectId: String) {
        /**
         * Set to the found entity, or null, on each collection; the closing action receives this
         * ObjectFlow together with the listener.
         */
        @JvmField
        var realmObject: RealmObject? = null

        fun asFlow(): Flow<Project?> = callbackFlow {
            // Opened inside the flow block, so the Realm belongs to the collecting thread and
            // stays open until awaitClose finishes.
            val realm = Realm.getDefaultInstance()
            val entity = RealmQuery(realm, ProjectEntity::class.java).equalTo("projectId", projectId).findFirst()
            realmObject = entity
            val listener = ChannelChangeListener<ProjectEntity>(channel)
            entity?.addChangeListener(listener)
            send(entity?.value)
            // The listener is removed before realm.close, because objects of a closed Realm can no
            // longer be touched.
            awaitClose {
                RemoveChangeListenerAction(this@ObjectFlow, listener).invoke(null)
                realm.close()
            }
        }
    }
}
