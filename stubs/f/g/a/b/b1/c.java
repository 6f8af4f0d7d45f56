// Stand-in for ExoPlayer's MetadataDecoder under its obfuscated name: a(buffer) = decode.
package f.g.a.b.b1;

public interface c {
    a a(e inputBuffer);
}
