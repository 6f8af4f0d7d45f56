/*
 * Lets ExoPlayer's metadata renderer decode only ID3 tracks, handing each such track the shared
 * Id3Decoder that wraps raw bytes as TimedData.
 */
package app.captions;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;

/** Factory providing {@link Id3Decoder} for ID3 metadata */
public final class Id3DecoderFactory implements MetadataDecoderFactory {

  @Override
  public MetadataDecoder createDecoder(Format format) {
    // The same instance serves every format, since Id3Decoder keeps no fields of its own.
    return Id3Decoder.INSTANCE;
  }

  @Override
  public boolean supportsFormat(Format format) {
    // Calling equals on the literal makes a null sampleMimeType return false instead of throwing.
    return "application/id3".equals(format.sampleMimeType);
  }
}
