// Stand-in for kotlin.jvm.functions.Function0 under its obfuscated name; it is the real interface.
package p.t.b;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
}
