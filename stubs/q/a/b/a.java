// Stand-in for org.koin.core.Koin under its obfuscated name: a working container that mirrors each definition into a real Koin.
package q.a.b;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class a {
    /** The scope registry: scope definitions by qualifier value, and the root scope. */
    public final q.a.b.o.b a = new q.a.b.o.b();

    /** The logger; silent until the start-up code sets one. */
    public q.a.b.k.c b = new q.a.b.k.c(org.koin.core.logger.Level.NONE) {
        @Override
        public void log(org.koin.core.logger.Level level, String message) {
        }
    };

    /**
     * The real Koin application that answers org.koin's inject()/get(): every definition loaded here is
     * declared in it as a factory that resolves through this container, so both APIs see the same
     * instances. The app's KoinContext start (q.a.b.g.a) publishes it in org.koin's GlobalContext.
     */
    public final org.koin.core.KoinApplication real = org.koin.core.KoinApplication.init();

    /** loadModules: merges each module's definitions into the registry's scope definitions. */
    public void a(List<q.a.b.l.a> modules) {
        for (q.a.b.l.a module : modules) {
            q.a.b.p.b source = module.a;
            q.a.b.p.b target = this.a.a_4.computeIfAbsent(source.a.getValue(),
                    key -> new q.a.b.p.b(source.a, source.b, new HashSet<>()));
            for (q.a.b.h.a<?> definition : source.c) {
                q.a.b.p.b.a(target, definition, false, 0);
                real.getKoin().getScopeRegistry().declareDefinition(bridge(definition));
            }
        }
    }

    /** createEagerInstances: creates every Single whose options ask for creation at start. */
    public void a() {
        q.a.b.p.a root = this.a.b();
        for (q.a.b.h.a<?> definition : new ArrayList<>(this.a.a_4.get(q.a.b.p.b.d.a).c)) {
            if (definition.g.a && definition.e == q.a.b.h.c.Single) {
                root.a(definition.b, definition.c, null);
            }
        }
    }

    /** A real definition of the same key whose instances come from this container's root scope. */
    private org.koin.core.definition.BeanDefinition<Object> bridge(q.a.b.h.a<?> definition) {
        return new org.koin.core.definition.BeanDefinition<>(
                org.koin.core.scope.ScopeDefinition.Companion.getROOT_SCOPE_QUALIFIER(),
                definition.b,
                definition.c,
                (scope, parameters) -> this.a.b().a(definition.b, definition.c, () -> parameters),
                org.koin.core.definition.Kind.Factory,
                definition.f,
                new org.koin.core.definition.Options(false, true, false),
                definition.h);
    }
}
