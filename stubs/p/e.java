// Stand-in for kotlin.LazyThreadSafetyMode under its obfuscated name.
package p;

public enum e {
    SYNCHRONIZED, PUBLICATION, NONE;

    /** The real mode of the same name. */
    public kotlin.LazyThreadSafetyMode real() {
        return kotlin.LazyThreadSafetyMode.valueOf(name());
    }
}
