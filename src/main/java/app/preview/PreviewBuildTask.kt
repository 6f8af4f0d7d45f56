/*
 * Draws a preview frame from the capture manager's texture view for each progress event, until the
 * event channel closes.
 */
package app.preview

import android.graphics.Bitmap

class PreviewBuildTask(
    private val builder: VideoCaptureManager,
    private val size: Pair<Int, Int>
) {

    // Captures one preview frame for every event received on the channel.
    suspend fun invoke() {
        for (event in builder.progressEvents!!) {
            builder.listener?.also { listener ->
                var bmp = builder.textureView.getBitmap(size.first, size.second)!!
                // Redraws the grabbed bitmap through the view's transform matrix.
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, builder.textureView.getTransform(null), true)
                listener.drawFrame(builder.previewRotation, bmp, builder.deviceRotation, builder.displayHeight)
                // Advances only when a listener drew a frame.
                builder.previewRotation++
            }
        }
    }

}
