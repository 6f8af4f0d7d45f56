/*
 * Passed to Realm as the migration step; apart from the null check on realm, migrate leaves the
 * schema as it is for every pair of versions.
 */
package app.storage.di;

import io.realm.DynamicRealm;

import kotlin.jvm.internal.Intrinsics;

public final class RealmMigration implements io.realm.RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Intrinsics.checkNotNullParameter(realm, "realm");
    }
}
