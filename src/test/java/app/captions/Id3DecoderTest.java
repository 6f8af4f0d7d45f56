package app.captions;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class Id3DecoderTest {
    /** The player hands every metadata sample over in one reused buffer: each entry holds its own sample's bytes alone. */
    @Test
    public void aShortSampleAfterALongOneKeepsOnlyItsBytes() throws Exception {
        f.g.a.b.b1.e input = new f.g.a.b.b1.e();
        input.b = ByteBuffer.allocate(8);
        input.b.put(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}).flip();
        Id3Decoder.INSTANCE.a(input);
        input.b.clear();
        input.b.put(new byte[] {9, 10}).flip();
        f.g.a.b.b1.a metadata = Id3Decoder.INSTANCE.a(input);
        // the player's Metadata keeps its entries private
        Field entries = f.g.a.b.b1.a.class.getDeclaredField("entries");
        entries.setAccessible(true);
        assertArrayEquals(new byte[] {9, 10}, ((TimedData) ((Object[]) entries.get(metadata))[0]).data);
    }
}
