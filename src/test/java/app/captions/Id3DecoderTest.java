/*
 * Decodes two samples through the same input buffer, the second one shorter, then reads the
 * decoded entry's private bytes by reflection. It checks that only the second sample's bytes were
 * kept.
 */
package app.captions;

import static org.junit.Assert.assertArrayEquals;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class Id3DecoderTest {
    /** The player hands every metadata sample over in one reused buffer: each entry holds its own sample's bytes alone. */
    @Test
    public void aShortSampleAfterALongOneKeepsOnlyItsBytes() throws Exception {
        MetadataInputBuffer input = new MetadataInputBuffer();
        input.data = ByteBuffer.allocate(8);
        input.data.put(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}).flip();
        Id3Decoder.INSTANCE.decode(input);
        input.data.clear();
        input.data.put(new byte[] {9, 10}).flip();
        // After flip the limit is 2, but the backing array still holds 3 to 8 from the first
        // sample, so a read past the limit would carry those old bytes in.
        Metadata metadata = Id3Decoder.INSTANCE.decode(input);
        // the player's Metadata keeps its entries private
        Field entries = Metadata.class.getDeclaredField("entries");
        entries.setAccessible(true);
        assertArrayEquals(new byte[] {9, 10}, ((TimedData) ((Object[]) entries.get(metadata))[0]).data);
    }
}
