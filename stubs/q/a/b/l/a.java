// Stand-in for org.koin.core.module.Module under its obfuscated name: a is its root scope definition, a(override, createdAtStart) makes Options.
package q.a.b.l;

import java.util.HashSet;

public final class a {
    /** The root scope definition its definitions are saved in. */
    public final q.a.b.p.b a = new q.a.b.p.b(q.a.b.p.b.d, true, new HashSet<>());
    private final boolean createdAtStart;
    private final boolean override;

    public a(boolean createdAtStart, boolean override) {
        this.createdAtStart = createdAtStart;
        this.override = override;
    }

    /** makeOptions: the module's own flags apply to every definition. */
    public q.a.b.h.d a(boolean override, boolean createdAtStart) {
        return new q.a.b.h.d(this.createdAtStart || createdAtStart, this.override || override);
    }
}
