package app.storage.di;

import app.media.proxy.c0;
import app.media.proxy.i;

import p.t.c.j_2;

public final class RealmMigration implements c0 {
    @Override
    public void a(i realm, long oldVersion, long newVersion) {
        if (realm == null) {
            j_2.a("realm");
            throw null;
        }
    }
}
