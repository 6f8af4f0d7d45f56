/*
 * Saves one timeline frame as the project's cover image inside the view model's coroutine scope.
 * It finds the bit's source media, gets a thumbnail at the given offset and mirrors it if it came
 * from the front camera. It then saves the bitmap through the media manager. On success it adds
 * the media to the project, sets it as the cover, saves the project and posts a close event. The
 * loading flag is cleared on the main thread when the thumbnail is missing, on success and on
 * failure.
 */
package app.cover.editor

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.lifecycle.viewModelScope
import app.common.event.Event
import app.media.result.MediaResult
import app.timeline.editor.TimelineViewModel
import com.fenvivo.models.Bit
import com.fenvivo.models.CameraFacing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun CoverEditorViewModel.captureCoverFrame(
    timelineData: TimelineViewModel.TimelineData,
    bit: Bit,
    offset: Long
) = viewModelScope.launch {
    // first throws if no media id matches bit.mediaRef, which ends the job before the loading flag
    // is cleared.
    val sourceMedia =
        timelineData.media.first { it.id == bit.mediaRef }
    var bitmap: Bitmap? = timelineStore
        .getThumbnail(sourceMedia, offset, bit.position)
    // Front camera frames are mirrored horizontally
    if (sourceMedia.cameraFacing == CameraFacing.FRONT && bitmap != null) {
        val matrix = Matrix().apply {
            // Scale -1 on x about the centre flips the frame left to right: with width 200 the
            // pivot is 100, so x 0 maps to 200.
            postScale(
                -1f,
                1f,
                bitmap!!.width / 2f,
                bitmap!!.height / 2f
            )
        }
        // Produces a new mirrored bitmap; passing true filters the pixels while the matrix is
        // applied.
        bitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }
    // If there is no thumbnail, the job ends without saving and clears the loading flag.
    bitmap ?: return@launch withContext(Dispatchers.Main) { recordingActive.value = false }

    when (val result = mediaManager.saveBitmap(bitmap, null)) {
        is MediaResult.Success -> {
            // project is expected to be set already by loadProject, because the non-null assertion
            // throws otherwise.
            project!!.media.add(result.media)
            project!!.coverMediaRef = result.media.id
            projectRepository.saveProject(project!!)
            withContext(Dispatchers.Main) { recordingActive.value = false }
            closeEvent.postValue(Event(Unit))
        }
        is MediaResult.Failure -> {
            withContext(Dispatchers.Main) { recordingActive.value = false }
        }
    }
}
