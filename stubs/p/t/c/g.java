// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under its obfuscated name.
package p.t.c;

public final class g {
    private g() {
    }
}
