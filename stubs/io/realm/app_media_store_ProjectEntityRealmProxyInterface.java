// Stand-in for the generated ProjectEntity proxy interface: the setters app_media_store_ProjectEntityRealmProxy overrides (ProjectEntity's getters are declared in app.media.proxy.v0).
package io.realm;

import app.media.store.BitEntity;
import app.media.store.MediaEntity;
import app.media.store.WidgetEntity;

public interface app_media_store_ProjectEntityRealmProxyInterface {
    void realmSet$projectId(String id);

    void realmSet$title(String title);

    void realmSet$coverMediaRef(String coverMediaRef);

    void realmSet$createdAt(long createdAt);

    void realmSet$syncedAt(long syncedAt);

    void realmSet$modifiedAt(long modifiedAt);

    void realmSet$deleted(boolean deleted);

    void realmSet$kind(int viewport);

    void realmSet$bits(RealmList<BitEntity> bits);

    void realmSet$media(RealmList<MediaEntity> media);

    void realmSet$widgets(RealmList<WidgetEntity> widgets);
}
