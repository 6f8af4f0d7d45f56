/*
 * Imports a picked media item through the picker's media manager, then switches to the main
 * dispatcher to report the result. A successful import is also checked against the viewport, and
 * that match flag is passed along with the result.
 */
package app.media.picker

import android.net.Uri
import app.media.result.MediaResult
import com.fenvivo.models.CameraFacing
import com.fenvivo.models.MediaType
import com.fenvivo.models.extensions.MediaExtensionsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PickMediaAction.startMediaImport(mediaUri: Uri, mediaName: String, mediaType: MediaType) {
     val importResult =
          picker.mediaManager.importMedia(
               uri = mediaUri,
               fileName = mediaName,
               mediaType = mediaType,
               cameraFacing = CameraFacing.BACK,
          )
     // Only the result callback is moved to the main thread. The import above runs on the caller's
     // dispatcher.
     withContext(Dispatchers.Main) {
          when (importResult) {
               is MediaResult.Success -> {
                    val matches =
                         MediaExtensionsKt.matchViewport(
                              importResult.media,
                              viewport,
                         )
                    // Failures skip the viewport check and always report false.
                    onResult(importResult, matches)
               }

               else -> onResult(importResult, false)
          }
     }
}
