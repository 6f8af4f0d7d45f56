// Stand-in for the compiler's outlined string-concatenation helper under its obfuscated name.
package f.b.a.a;

public final class a {
    private a() {
    }

    /** first + second */
    public static String a(String first, String second) {
        return first + second;
    }

    /** A builder started with the given text. */
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }

    /** Appends value and tail to the builder and returns the whole text. */
    public static String a(StringBuilder builder, Object value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }
}
