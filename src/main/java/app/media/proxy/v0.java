package app.media.proxy;

import app.media.store.BitEntity;
import app.media.store.MediaEntity;
import app.media.store.WidgetEntity;

import io.realm.RealmList;

/**
 * Generated getter interface of ProjectEntity (Realm "RealmProject"): id a, title t, coverMediaRef g, createdAt n,
 * syncedAt d, modifiedAt e, deleted c, viewport kind C, bits z, media q, widgets p.
 */
public interface v0 {
    int C();

    String a();

    boolean c();

    long d();

    long e();

    String g();

    long n();

    RealmList<WidgetEntity> p();

    RealmList<MediaEntity> q();

    String t();

    RealmList<BitEntity> z();
}
