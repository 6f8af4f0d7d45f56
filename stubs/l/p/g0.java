// Stand-in for androidx.lifecycle.ViewModelStoreOwner under its obfuscated name; it is the real interface.
package l.p;

public interface g0 extends androidx.lifecycle.ViewModelStoreOwner {
}
