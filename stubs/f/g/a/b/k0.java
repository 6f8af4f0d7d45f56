// Stand-in for ExoPlayer's Player under its obfuscated name; only its EventListener (a) is used.
package f.g.a.b;

public interface k0 {

    /** Player.EventListener: the two events the code listens to. */
    interface a {
        /** onPlayerStateChanged(playWhenReady, playbackState): 1 idle, 2 buffering, 3 ready, 4 ended. */
        default void a(boolean playWhenReady, int playbackState) {
        }

        /** onPositionDiscontinuity(reason): 0 period transition, 1 seek. */
        default void c(int reason) {
        }
    }
}
