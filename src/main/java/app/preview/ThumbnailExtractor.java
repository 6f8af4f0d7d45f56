package app.preview;

import android.graphics.Bitmap;

import com.fenvivo.models.Media;
import com.fenvivo.models.Position;

import p.o_2;
import p.t.b.l_2;

public interface ThumbnailExtractor {

    /**
     * Returns through the given continuation, so callers receive the Bitmap asynchronously.
     */
    Object getThumbnail(Media media, long timeUs, Position position, p.r.d<? super Bitmap> continuation);

    /**
     * Progress values are reported through callback as Long arguments.
     */
    Bitmap getFrames(Media media, long startUs, long endUs, int frames, int height, Position position, l_2<? super Long, o_2> callback);

    void setListener(kotlin.ranges.LongRange timeRange);

    Bitmap getFrame(int position);

    void drawFrame(int index, Bitmap frame, int width, int height);

    void clear();

    void release();
}
