package app.storage.di;

import app.media.proxy.c0;
import app.media.proxy.i;

import kotlin.jvm.internal.Intrinsics;

public final class RealmMigration implements c0 {
    @Override
    public void a(i realm, long oldVersion, long newVersion) {
        Intrinsics.checkNotNullParameter(realm, "realm");
    }
}
