// Stand-in for org.koin.core.scope.ScopeDefinition under its obfuscated name: a qualifier, b isRoot, c definitions, d the root qualifier, static a(...) save.
package q.a.b.p;

import java.util.HashSet;

public final class b {
    /** ROOT_SCOPE_QUALIFIER */
    public static final q.a.b.n.b d = new q.a.b.n.b("-Root-");

    public final q.a.b.n.a a;
    public final boolean b;
    public final HashSet<q.a.b.h.a<?>> c;

    public b(q.a.b.n.a qualifier, boolean isRoot, HashSet<q.a.b.h.a<?>> definitions) {
        this.a = qualifier;
        this.b = isRoot;
        this.c = definitions;
    }

    /**
     * save$default (bit 2 of defaults leaves forceOverride false): adds the definition; one of the same key
     * is replaced only when forced or when the new definition's options allow override.
     */
    public static void a(b scope, q.a.b.h.a<?> definition, boolean forceOverride, int defaults) {
        if ((defaults & 2) != 0) {
            forceOverride = false;
        }
        synchronized (scope.c) {
            if (scope.c.contains(definition)) {
                if (!forceOverride && !definition.g.b) {
                    throw q.a.b.p.a.raise(new org.koin.core.error.DefinitionOverrideException("Definition '" + definition
                            + "' tries to override an existing definition. Please use the override option"));
                }
                scope.c.remove(definition);
            }
            scope.c.add(definition);
        }
    }
}
