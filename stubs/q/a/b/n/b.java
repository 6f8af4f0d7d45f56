// Stand-in for org.koin.core.qualifier.StringQualifier under its obfuscated name: a is its value.
package q.a.b.n;

public final class b implements a {
    public final String a;

    public b(String value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        this.a = value;
    }

    @Override
    public String getValue() {
        return a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b && a.equals(((b) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
