package app.audio.convert;

import java.util.Iterator;
import java.util.List;

import p.t.b.l_2;
import p.t.c.j_2;
import p.t.c.k_2;

/**
 * Copies a List<Byte> into a byte[] of the same size, in list order. FrameChunker uses the shared
 * INSTANCE.
 */
public final class ByteArrayMapper extends k_2 implements l_2 {
    public static final ByteArrayMapper INSTANCE = new ByteArrayMapper();

    public ByteArrayMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        List<Byte> it = (List<Byte>) obj;

        // A null list is rejected before any copy is made.
        if (it == null) {
            j_2.a("it");
            throw null;
        }

        byte[] bytes = new byte[it.size()];
        int i = 0;
        Iterator<Byte> iterator = it.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return bytes;
            }
            bytes[i] = ((Number) iterator.next()).byteValue();
            i++;
        }
    }
}
