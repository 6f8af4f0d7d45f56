// Stand-in for ExoPlayer's MetadataInputBuffer: the sample's data and timeUs.
package com.google.android.exoplayer2.metadata;

import java.nio.ByteBuffer;

public final class MetadataInputBuffer {
    public ByteBuffer data;
    public long timeUs;
}
