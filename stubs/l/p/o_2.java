// Stand-in for androidx.lifecycle.LifecycleOwner under its obfuscated name; it is the real interface.
package l.p;

public interface o_2 extends androidx.lifecycle.LifecycleOwner {
}
