// Stand-in for koin-android's androidContext() module declaration of the Context, under its obfuscated name: single<Context> { context }.
package q.a.a.a.a;

import android.content.Context;

import java.util.Collections;

public final class d extends p.t.c.k_2<p.o_2> implements p.t.b.l_2<q.a.b.l.a, p.o_2> {
    private final Context context;

    public d(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public p.o_2 invoke(q.a.b.l.a module) {
        q.a.b.p.b.a(module.a, new q.a.b.h.a<Context>(module.a, p.t.c.p_2.a(Context.class), null,
                (scope, parameters) -> context, q.a.b.h.c.Single, Collections.emptyList(),
                module.a(false, false), null, null, 384), false, 2);
        return p.o_2.a;
    }
}
