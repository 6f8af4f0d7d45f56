// Stand-in for ExoPlayer's MediaPeriod under its obfuscated name: a period of one window of a source, from a start position; nothing is read from it.
package f.g.a.b.c1;

public final class y {
    final a0.a id;
    final long startPositionUs;

    y(a0.a id, long startPositionUs) {
        this.id = id;
        this.startPositionUs = startPositionUs;
    }
}
