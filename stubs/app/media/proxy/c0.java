// Stand-in for io.realm.RealmMigration under its obfuscated name: a(realm, oldVersion, newVersion) upgrades the schema.
package app.media.proxy;

public interface c0 {
    void a(i realm, long oldVersion, long newVersion);
}
