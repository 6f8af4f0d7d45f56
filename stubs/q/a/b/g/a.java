// Stand-in for org.koin.core.context.GlobalContext under its obfuscated name; its start also registers the real Koin in org.koin's GlobalContext.
package q.a.b.g;

public final class a implements b {
    private q.a.b.e application;

    @Override
    public synchronized q.a.b.a a() {
        return application != null ? application.a : null;
    }

    @Override
    public synchronized void a(q.a.b.e started) {
        if (application != null) {
            throw new IllegalStateException("A Koin Application has already been started");
        }
        application = started;
        // org.koin's inject()/get() read org.koin's GlobalContext: hand it the mirror of this container.
        org.koin.core.context.GlobalContext real = org.koin.core.context.GlobalContext.INSTANCE;
        if (real.getOrNull() != null) {
            real.stop();
        }
        real.register(started.a.real);
    }
}
