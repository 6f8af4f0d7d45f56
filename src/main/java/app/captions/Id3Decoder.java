package app.captions;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Decoder wrapper to convert {@link ByteBuffer} to {@link TimedData} */
public final class Id3Decoder implements f.g.a.b.b1.c {

  public static final Id3Decoder INSTANCE = new Id3Decoder();

  @Override
  public final f.g.a.b.b1.a a(f.g.a.b.b1.e inputBuffer) {
    long bufferTimestamp = inputBuffer.d;

    ByteBuffer buffer = inputBuffer.b;

    if (buffer == null) {
      // A missing buffer fails here, before any data is read.
      throw new NullPointerException();
    }

    // array() throws if the buffer has no accessible backing array.
    byte[] bufferData = buffer.array();
    // The copy holds the data up to the buffer's limit and keeps it unchanged by later writes to the
    // input buffer.
    bufferData = Arrays.copyOf(bufferData, buffer.limit());

    f.g.a.b.b1.a.b[] entries =
        new f.g.a.b.b1.a.b[] {new TimedData(bufferTimestamp, bufferData)};

    return new f.g.a.b.b1.a(entries);
  }
}
