// Stand-in for org.koin.core.context.KoinContextHandler under its obfuscated name: a is the registered context, b.a(ctx) registers one.
package q.a.b.g;

public final class c {
    /** The registered context, null until one is registered. */
    public static b a;

    public static final c b = new c();

    private c() {
    }

    /** register */
    public synchronized void a(b context) {
        if (a != null && a.a() != null) {
            throw new IllegalStateException("A KoinContext is already started");
        }
        a = context;
    }
}
