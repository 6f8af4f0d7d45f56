// Stand-in for mobile-ffmpeg's Statistics under its obfuscated name: e = time, ms of output encoded so far.
package f.c.a;

public final class d {
    public final int e;

    public d(int timeMs) {
        this.e = timeMs;
    }
}
