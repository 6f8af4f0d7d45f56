// Stand-in for ExoPlayer's Metadata: a list of entries (Metadata.Entry).
package com.google.android.exoplayer2.metadata;

import android.os.Parcelable;

import com.google.android.exoplayer2.Format;

public final class Metadata {

    /** Metadata.Entry: an entry wraps no other metadata unless it says so, so both defaults give null. */
    public interface Entry extends Parcelable {
        default byte[] getWrappedMetadataBytes() {
            return null;
        }

        default Format getWrappedMetadataFormat() {
            return null;
        }
    }

    private final Entry[] entries;

    public Metadata(Entry[] entries) {
        this.entries = entries.clone();
    }
}
