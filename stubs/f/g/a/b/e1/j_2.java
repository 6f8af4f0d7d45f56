// Stand-in for ExoPlayer's TrackSelector under its obfuscated name: a = the InvalidationListener (the player's engine) it tells of changed parameters.
package f.g.a.b.e1;

public abstract class j_2 {

    /** InvalidationListener */
    public interface a {
    }

    /** The listener, set by the player that uses this selector. */
    public a a;
}
