// Stand-in for ExoPlayer's DefaultLoadControl under its obfuscated name: the stand-in player loads no media, so there is nothing to control.
package f.g.a.b;

public final class s {
    public s() {
    }
}
