// Stand-in for ExoPlayer's BasePlayer; only its ListenerHolder is used.
package com.google.android.exoplayer2;

public abstract class BasePlayer {

    /** One registered listener; equal holders hold the same listener. */
    public static final class ListenerHolder {
        /**
         * Lacks the library's released flag, release() and invoke(), so callers read listener
         * directly.
         */
        final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            if (listener == null) {
                throw new NullPointerException("listener");
            }
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerHolder && ((ListenerHolder) other).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
