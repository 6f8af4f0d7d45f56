package app.captions;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Decoder wrapper to convert {@link ByteBuffer} to {@link TimedData} */
public final class Id3Decoder implements MetadataDecoder {

  public static final Id3Decoder INSTANCE = new Id3Decoder();

  @Override
  public final Metadata decode(MetadataInputBuffer inputBuffer) {
    long bufferTimestamp = inputBuffer.timeUs;

    ByteBuffer buffer = inputBuffer.data;

    if (buffer == null) {
      // A missing buffer fails here, before any data is read.
      throw new NullPointerException();
    }

    // array() throws if the buffer has no accessible backing array.
    byte[] bufferData = buffer.array();
    // The copy holds the data up to the buffer's limit and keeps it unchanged by later writes to the
    // input buffer.
    bufferData = Arrays.copyOf(bufferData, buffer.limit());

    Metadata.Entry[] entries =
        new Metadata.Entry[] {new TimedData(bufferTimestamp, bufferData)};

    return new Metadata(entries);
  }
}
