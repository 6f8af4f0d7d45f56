// Stand-in for ExoPlayer's DefaultTrackSelector under its obfuscated name: d = its parameters (c_2), built with the ParametersBuilder d.
package f.g.a.b.e1;

import android.util.SparseBooleanArray;

import java.util.concurrent.atomic.AtomicReference;

public final class c extends j_2 {
    /** The current parameters. */
    public final AtomicReference<c_2> d = new AtomicReference<>(new d().a());

    public c() {
    }

    /** ParametersBuilder: d a flag (select undetermined text language, a guess), A the renderers disabled by index. */
    public static final class d {
        public boolean d;
        public final SparseBooleanArray A = new SparseBooleanArray();

        public d() {
        }

        /** build */
        public c_2 a() {
            return new c_2(d, A);
        }
    }

    /** Parameters: the builder's values, compared by value. */
    public static final class c_2 {
        private final boolean d;
        private final SparseBooleanArray A;

        c_2(boolean d, SparseBooleanArray disabled) {
            this.d = d;
            this.A = disabled.clone();
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof c_2)) {
                return false;
            }
            c_2 that = (c_2) other;
            if (d != that.d || A.size() != that.A.size()) {
                return false;
            }
            for (int i = 0; i < A.size(); i++) {
                if (A.keyAt(i) != that.A.keyAt(i) || A.valueAt(i) != that.A.valueAt(i)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hash = d ? 1 : 0;
            for (int i = 0; i < A.size(); i++) {
                hash = 31 * hash + A.keyAt(i) * 2 + (A.valueAt(i) ? 1 : 0);
            }
            return hash;
        }
    }
}
