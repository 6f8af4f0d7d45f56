// Stand-in for ExoPlayer's Metadata under its obfuscated name: a list of entries (b, Metadata.Entry).
package f.g.a.b.b1;

import android.os.Parcelable;

import f.g.a.b.z;

public final class a {

    /** Metadata.Entry: E() getWrappedMetadataBytes, q() getWrappedMetadataFormat (defaults in b1.b). */
    public interface b extends Parcelable {
        byte[] E();

        z q();
    }

    private final b[] entries;

    public a(b[] entries) {
        this.entries = entries.clone();
    }
}
