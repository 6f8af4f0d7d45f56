/*
 * Source of video frames as bitmaps: set from a URI, queried by time, size and position, then
 * released.
 */
package app.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.fenvivo.models.Position;

public interface FrameSource {

    void setSource(Context context, Uri uri);

    Bitmap getFrame(long timeUs, int width, int height, Position position);

    void release();
}
