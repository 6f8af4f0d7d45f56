// Stand-in for androidx.media2.common.FileMediaItem (media2 is not served) with the members the code uses: Builder (mStartPositionMs, mEndPositionMs), the item's mStartPositionMs and mEndPositionMs, and MediaItem's POSITION_UNKNOWN.
package androidx.media2.common;

import android.os.ParcelFileDescriptor;

/**
 * Does not extend MediaItem, unlike the library's FileMediaItem.
 */
public class FileMediaItem {
    /** MediaItem.POSITION_UNKNOWN: an end not given. */
    public static final long POSITION_UNKNOWN = 0x7ffffffffffffffL;

    private final ParcelFileDescriptor mPFD;
    /** Start position, ms. */
    public final long mStartPositionMs;
    /** End position, ms; POSITION_UNKNOWN for the end of the file. */
    public final long mEndPositionMs;

    public FileMediaItem(Builder builder) {
        if (builder.mStartPositionMs > builder.mEndPositionMs) {
            throw new IllegalStateException("Illegal start/end position: " + builder.mStartPositionMs + " : "
                    + builder.mEndPositionMs);
        }
        this.mPFD = builder.mPFD;
        this.mStartPositionMs = builder.mStartPositionMs;
        this.mEndPositionMs = builder.mEndPositionMs;
    }

    /**
     * The fields are set directly here, while the library's Builder sets them through
     * setStartPosition and setEndPosition.
     */
    public static final class Builder {
        final ParcelFileDescriptor mPFD;
        /** Start position, ms. */
        public long mStartPositionMs = 0;
        /** End position, ms. */
        public long mEndPositionMs = POSITION_UNKNOWN;

        public Builder(ParcelFileDescriptor pfd) {
            if (pfd == null) {
                throw new NullPointerException("pfd cannot be null");
            }
            this.mPFD = pfd;
        }
    }
}
