// Stand-in for kotlin.Pair under its obfuscated name (the real one is final): f is first, g is second.
package p;

import java.io.Serializable;
import java.util.Objects;

public final class h<A, B> implements Serializable {
    public final A f;
    public final B g;

    public h(A first, B second) {
        this.f = first;
        this.g = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof h)) {
            return false;
        }
        h<?, ?> that = (h<?, ?>) other;
        return Objects.equals(f, that.f) && Objects.equals(g, that.g);
    }

    @Override
    public int hashCode() {
        return (f == null ? 0 : f.hashCode()) * 31 + (g == null ? 0 : g.hashCode());
    }

    @Override
    public String toString() {
        return "(" + f + ", " + g + ")";
    }
}
