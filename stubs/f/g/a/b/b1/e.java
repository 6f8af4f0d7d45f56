// Stand-in for ExoPlayer's MetadataInputBuffer under its obfuscated name: b = data, d = timeUs.
package f.g.a.b.b1;

import java.nio.ByteBuffer;

public final class e {
    public ByteBuffer b;
    public long d;
}
