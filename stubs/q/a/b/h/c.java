// Stand-in for org.koin.core.definition.Kind under its obfuscated name.
package q.a.b.h;

public enum c {
    /** One instance per container, created on first use (or at start, see Options). */
    Single,
    /** A new instance for every lookup. */
    Factory
}
