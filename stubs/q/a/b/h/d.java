// Stand-in for org.koin.core.definition.Options under its obfuscated name: a createdAtStart, b override.
package q.a.b.h;

public final class d {
    /** Create the Single when the container creates its eager instances. */
    public final boolean a;
    /** May replace an existing definition of the same key. */
    public final boolean b;

    public d(boolean createdAtStart, boolean override) {
        this.a = createdAtStart;
        this.b = override;
    }
}
