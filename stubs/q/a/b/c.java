// Stand-in for the Function0 that KoinApplication.modules times around Koin's loadModules, under its obfuscated name.
package q.a.b;

import java.util.List;

public final class c extends p.t.c.k_2<p.o_2> implements p.t.b.a<p.o_2> {
    private final e application;
    private final List<q.a.b.l.a> modules;

    public c(e application, List<q.a.b.l.a> modules) {
        super(0);
        this.application = application;
        this.modules = modules;
    }

    @Override
    public p.o_2 invoke() {
        application.a.a(modules);
        return p.o_2.a;
    }
}
