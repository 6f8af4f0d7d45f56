// Stand-in for androidx.navigation.NavArgs under its obfuscated name; it is the real interface.
package l.t;

public interface e extends androidx.navigation.NavArgs {
}
