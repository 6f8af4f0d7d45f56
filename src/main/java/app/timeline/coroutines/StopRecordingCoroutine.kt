/*
 * Ends a capture from a camera state observer: it stops and resets any recorder, frees the screen
 * orientation and marks the manager inactive. It then publishes the saved file as a captured
 * event, restores the camera preview and playback, and hides the progress dialog on the main
 * thread.
 */
package app.timeline.coroutines

import android.content.pm.ActivityInfo
import app.common.event.Event
import app.preview.VideoCaptureManager
import com.fenvivo.ui.timeline.CameraStateObserver
import com.fenvivo.ui.timeline.TimelineEditorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CameraStateObserver<*>.stopRecording() {
    fragment.getCaptureManager().let { captureManager ->
        captureManager.recorder?.apply {
            stop()
            reset()
        }

        captureManager.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        captureManager.isActive = false

        captureManager.outputPath?.let { output ->
            captureManager.progressEvents?.cancel()
            captureManager.capturedEvents.value = Event(
                VideoCaptureManager.VideoCapturedEvent(output, captureManager.cameraFacing)
            )
            // Clearing the path means a repeated call publishes no second captured event.
            captureManager.outputPath = null
        }

        captureManager.createCameraPreviewSession()
        fragment.getPlaybackController().reset()
        // Only the dialog work switches to Main; the earlier steps run on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            TimelineEditorFragment.getProgressDialog(fragment).let { progressDialog ->
                if (progressDialog.isShowing) {
                    progressDialog.hide()
                }
            }
        }

    }
}
