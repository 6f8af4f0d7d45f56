// Stand-in for ExoPlayer's DefaultExtractorsFactory under its obfuscated name: a(flags) sets extractor flags (which extractor's is not visible from the code).
package f.g.a.b.z0;

public final class f_2 implements j_2 {
    private int flags;

    public f_2() {
    }

    public synchronized f_2 a(int flags) {
        this.flags = flags;
        return this;
    }
}
