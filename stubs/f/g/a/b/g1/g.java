// Stand-in for ExoPlayer's DataSource under its obfuscated name, with its Factory a (a() makes one); the stand-in player reads nothing from it.
package f.g.a.b.g1;

public interface g {

    /** DataSource.Factory */
    interface a {
        g a();
    }
}
