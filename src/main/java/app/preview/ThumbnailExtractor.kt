/*
 * Declares how preview images are taken from a Media. One call gives a single suspending thumbnail
 * at a microsecond time and position. Another gives a count of frames between two microsecond
 * times at a given height, with a Long callback. The rest look up, draw, clear and release frames.
 */
package app.preview

import android.graphics.Bitmap

import com.fenvivo.models.Media
import com.fenvivo.models.Position

interface ThumbnailExtractor {

    /**
     * Suspends until the Bitmap is made, so callers receive it asynchronously.
     */
    suspend fun getThumbnail(media: Media, timeUs: Long, position: Position): Bitmap?

    /**
     * Progress values are reported through callback as Long arguments.
     */
    fun getFrames(media: Media, startUs: Long, endUs: Long, frames: Int, height: Int, position: Position, callback: (Long) -> Unit): Bitmap?

    fun setListener(timeRange: LongRange)

    fun getFrame(position: Int): Bitmap?

    fun drawFrame(index: Int, frame: Bitmap, width: Int, height: Int)

    fun clear()

    fun release()
}
