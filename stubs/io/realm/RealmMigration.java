// Stand-in for io.realm.RealmMigration: migrate(realm, oldVersion, newVersion) upgrades the schema.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
