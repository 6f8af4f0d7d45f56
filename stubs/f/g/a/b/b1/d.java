// Stand-in for ExoPlayer's MetadataDecoderFactory under its obfuscated name: a(format) createDecoder, b(format) supportsFormat.
package f.g.a.b.b1;

import f.g.a.b.z;

public interface d {
    c a(z format);

    boolean b(z format);
}
