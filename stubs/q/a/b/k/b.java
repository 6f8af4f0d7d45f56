// Stand-in for org.koin.core.logger.Level under its obfuscated name.
package q.a.b.k;

public enum b {
    DEBUG, INFO;

    /** The real level of the same name. */
    public org.koin.core.logger.Level real() {
        return org.koin.core.logger.Level.valueOf(name());
    }
}
