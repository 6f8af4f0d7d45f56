// Stand-in for org.koin.core.registry.ScopeRegistry under its obfuscated name: a_4 scope definitions by qualifier value, a() createRootScope, b() rootScope.
package q.a.b.o;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class b {
    public final Map<String, q.a.b.p.b> a_4 = new HashMap<>();
    private q.a.b.p.a root;

    /** createRootScope: the root scope resolves the definitions of the root scope definition. */
    public synchronized void a() {
        if (root != null) {
            throw new IllegalStateException("Try to recreate Root scope");
        }
        q.a.b.p.b definition = a_4.computeIfAbsent(q.a.b.p.b.d.a,
                key -> new q.a.b.p.b(q.a.b.p.b.d, true, new HashSet<>()));
        root = new q.a.b.p.a(definition);
    }

    /** rootScope */
    public synchronized q.a.b.p.a b() {
        if (root == null) {
            throw new IllegalStateException("No root scope: the container's root scope has not been created");
        }
        return root;
    }
}
