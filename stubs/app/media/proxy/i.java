// Stand-in for io.realm.DynamicRealm under its obfuscated name: the Realm a migration receives (no member is called on it).
package app.media.proxy;

public abstract class i extends w {
}
