// Stand-in for org.koin.core.context.KoinContext under its obfuscated name: a() getOrNull, a(app) start.
package q.a.b.g;

public interface b {
    /** The started container, or null before start. */
    q.a.b.a a();

    /** Starts the given application in this context. */
    void a(q.a.b.e application);
}
