// Stand-in for io.realm.RealmModel under its obfuscated name (io.realm.RealmModel extends it).
package n.c;

public interface d0 {
}
