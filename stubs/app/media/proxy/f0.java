// Stand-in for io.realm.RealmObject under its obfuscated name (base of BitEntity, MediaEntity, PositionEntity): the same RealmObject.
package app.media.proxy;

public abstract class f0 extends io.realm.RealmObject {
}
