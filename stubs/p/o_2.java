// Stand-in for kotlin.Unit under its obfuscated name: the one value is the real kotlin.Unit's twin.
package p;

public final class o_2 {
    public static final o_2 a = new o_2();

    private o_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
