// Stand-in for kotlin.jvm.functions.Function1 under its obfuscated name; it is the real interface.
package p.t.b;

public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
