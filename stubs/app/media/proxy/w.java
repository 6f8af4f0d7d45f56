// Stand-in for Realm's Realm under its obfuscated name: the type a repository's withRealm block receives; a() is checkIfValid. io.realm.Realm extends it.
package app.media.proxy;

public abstract class w {
    public abstract void a();
}
