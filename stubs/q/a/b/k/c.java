// Stand-in for org.koin.core.logger.Logger under its obfuscated name; it is the real Logger, with a(Level) isAt, c(String) info, a(String) debug.
package q.a.b.k;

public abstract class c extends org.koin.core.logger.Logger {
    public c(org.koin.core.logger.Level level) {
        super(level);
    }

    /** isAt */
    public final boolean a(b level) {
        return isAt(level.real());
    }

    /** info */
    public final void c(String message) {
        info(message);
    }

    /** debug */
    public final void a(String message) {
        debug(message);
    }
}
