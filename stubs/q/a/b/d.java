// Stand-in for the Function0 that KoinApplication.createRootScope times around the root scope's creation, under its obfuscated name.
package q.a.b;

public final class d extends p.t.c.k_2<p.o_2> implements p.t.b.a<p.o_2> {
    private final e application;

    public d(e application) {
        super(0);
        this.application = application;
    }

    @Override
    public p.o_2 invoke() {
        application.a.a.a();
        return p.o_2.a;
    }
}
