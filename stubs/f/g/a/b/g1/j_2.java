// Stand-in for ExoPlayer's DefaultBandwidthMeter under its obfuscated name: nothing is transferred, so nothing is measured and no listener is ever told anything.
package f.g.a.b.g1;

public final class j_2 {
    public j_2() {
    }

    /** removeEventListener: none is registered (the stand-in player adds none). */
    public void a(f.g.a.b.v0.a listener) {
    }
}
