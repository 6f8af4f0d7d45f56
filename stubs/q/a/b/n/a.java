// Stand-in for org.koin.core.qualifier.Qualifier under its obfuscated name; it is the real interface, so one value serves both APIs.
package q.a.b.n;

public interface a extends org.koin.core.qualifier.Qualifier {
}
