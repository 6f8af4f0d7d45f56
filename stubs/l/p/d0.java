// Stand-in for androidx.lifecycle.ViewModel under its obfuscated name; it is the real class.
package l.p;

public abstract class d0 extends androidx.lifecycle.ViewModel {
}
