// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy under its obfuscated name: nothing is loaded, so no load error arises.
package f.g.a.b.g1;

public class k_2 {
    public k_2() {
    }
}
