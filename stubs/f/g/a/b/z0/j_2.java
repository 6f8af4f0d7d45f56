// Stand-in for ExoPlayer's ExtractorsFactory under its obfuscated name: handed to the progressive source; nothing is extracted.
package f.g.a.b.z0;

public interface j_2 {
}
