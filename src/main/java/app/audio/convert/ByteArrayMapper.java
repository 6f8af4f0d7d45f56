/*
 * Kotlin Function1 singleton that copies a list of boxed Byte values into a new byte array of the
 * same length, in list order; FrameChunker uses it to turn each sublist chunk back into bytes.
 */
package app.audio.convert;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ByteArrayMapper extends Lambda implements Function1 {
    public static final ByteArrayMapper INSTANCE = new ByteArrayMapper();

    public ByteArrayMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        List<Byte> it = (List<Byte>) obj;

        Intrinsics.checkNotNullParameter(it, "it");

        byte[] bytes = new byte[it.size()];
        int i = 0;
        Iterator<Byte> iterator = it.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return bytes;
            }
            // Unboxing throws NullPointerException on a null element.
            bytes[i] = iterator.next().byteValue();
            i++;
        }
    }
}
