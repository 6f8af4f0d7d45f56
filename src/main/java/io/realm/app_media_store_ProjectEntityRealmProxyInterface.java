/*
 * Declares read-only getters for a stored project: its ids, timestamps, deletion flag, title and
 * cover reference, plus its three lists of bits, media and widgets. Nothing here sets a value.
 */
package io.realm;

import app.media.store.BitEntity;
import app.media.store.MediaEntity;
import app.media.store.WidgetEntity;

/**
 * Generated getter interface of ProjectEntity (Realm "RealmProject"): the "id" column is projectId,
 * the "viewport" column is kind.
 */
public interface app_media_store_ProjectEntityRealmProxyInterface {
    int realmGet$kind();

    String realmGet$projectId();

    boolean realmGet$deleted();

    long realmGet$syncedAt();

    long realmGet$modifiedAt();

    String realmGet$coverMediaRef();

    long realmGet$createdAt();

    RealmList<WidgetEntity> realmGet$widgets();

    RealmList<MediaEntity> realmGet$media();

    String realmGet$title();

    RealmList<BitEntity> realmGet$bits();
}
