// Stand-in for androidx.media2.common.FileMediaItem (media2 is not served) with the obfuscated members the code uses: builder a (b start ms, c end ms), item c start ms, d end ms.
package androidx.media2.common;

import android.os.ParcelFileDescriptor;

public class FileMediaItem {
    /** MediaItem.POSITION_UNKNOWN: an end not given. */
    static final long POSITION_UNKNOWN = 0x7ffffffffffffffL;

    private final ParcelFileDescriptor fileDescriptor;
    /** Start position, ms. */
    public final long c;
    /** End position, ms; POSITION_UNKNOWN for the end of the file. */
    public final long d;

    public FileMediaItem(a builder) {
        if (builder.b > builder.c) {
            throw new IllegalStateException("Illegal start/end position: " + builder.b + " : " + builder.c);
        }
        this.fileDescriptor = builder.fileDescriptor;
        this.c = builder.b;
        this.d = builder.c;
    }

    /** FileMediaItem.Builder */
    public static final class a {
        final ParcelFileDescriptor fileDescriptor;
        /** Start position, ms. */
        public long b = 0;
        /** End position, ms. */
        public long c = POSITION_UNKNOWN;

        public a(ParcelFileDescriptor fileDescriptor) {
            if (fileDescriptor == null) {
                throw new NullPointerException("pfd cannot be null");
            }
            this.fileDescriptor = fileDescriptor;
        }
    }
}
