// Stand-in for ExoPlayer's BasePlayer under its obfuscated name; only its ListenerHolder (a) is used.
package f.g.a.b;

public abstract class p_2 {

    /** ListenerHolder: one registered listener; equal holders hold the same listener. */
    public static final class a {
        final k0.a listener;

        public a(k0.a listener) {
            if (listener == null) {
                throw new NullPointerException("listener");
            }
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a && ((a) other).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
