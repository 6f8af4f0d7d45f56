// Stand-in for ExoPlayer's MetadataDecoderFactory.
package com.google.android.exoplayer2.metadata;

import com.google.android.exoplayer2.Format;

public interface MetadataDecoderFactory {
    MetadataDecoder createDecoder(Format format);

    boolean supportsFormat(Format format);
}
