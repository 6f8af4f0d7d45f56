// Stand-in for the default methods of ExoPlayer's Metadata.Entry under its obfuscated name: an entry wraps no other metadata, so both give null.
package f.g.a.b.b1;

import f.g.a.b.z;

public final class b {
    private b() {
    }

    /** getWrappedMetadataBytes */
    public static byte[] a(a.b entry) {
        return null;
    }

    /** getWrappedMetadataFormat */
    public static z b(a.b entry) {
        return null;
    }
}
