// Stand-in for ExoPlayer's Format under its obfuscated name: n = sampleMimeType.
package f.g.a.b;

public final class z {
    public final String n;

    public z(String sampleMimeType) {
        this.n = sampleMimeType;
    }
}
