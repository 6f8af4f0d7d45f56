// Stand-in for ExoPlayer's AudioProcessor under its obfuscated name: handed to the audio sink; the stand-in plays no audio through it.
package f.g.a.b.w0;

public interface l_2 {
}
