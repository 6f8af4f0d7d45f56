// Stand-in for ExoPlayer's TransferListener under its obfuscated name: handed from source to child source; nothing is transferred.
package f.g.a.b.g1;

public interface o_2 {
}
