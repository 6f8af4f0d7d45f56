// Stand-in for io.realm.ImportFlag under its obfuscated name: options of a copy into the Realm (none is used).
package n.c;

public enum n_2 {
}
