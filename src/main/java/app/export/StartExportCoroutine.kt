/*
 * Exports a project to video files, copies each file into the device's MediaStore video
 * collection, and reports the result. The manager's export returns the files. Each file gets a new
 * MediaStore row, has its bytes streamed into that row, and on API 29+ is then marked as no longer
 * pending. The gallery URIs that succeeded are posted together on videoUris. exitEvent fires
 * instead when none succeeded or when export returned null. The exported files are deleted after
 * the copy loop.
 */
package app.export

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.common.event.Event
import com.fenvivo.models.Project
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

suspend fun ExportViewModel.StartExportCoroutine(project: Project) {
    val videoFiles = videoExportManager.export(
        project, filePathUtil,
        project.viewport,
        ffmpegOptions
    )

    // The block ends with a for loop, so run yields Unit and the elvis branch below fires only
    // when export returned null.
    videoFiles?.run {
        val videoUriList = ArrayList<Uri>()
        for (videoFile in videoFiles) {
            // Every file in the list gets the same title and display name, taken from the project.
            val title = project.title
            val contentResolver = mediaStoreUtil.context.contentResolver
            val values = ContentValues()
            values.put("title", title)
            values.put("_display_name", "$title.mp4")
            values.put("mime_type", "video/mp4")
            // date_added and date_modified are in seconds, while datetaken below is in
            // milliseconds.
            values.put("date_added", System.currentTimeMillis() / 1000)
            values.put("date_modified", System.currentTimeMillis() / 1000)
            // On API 29+ the row starts pending, so it stays hidden from other apps until
            // is_pending is set back to 0 after the copy.
            if (Build.VERSION.SDK_INT >= 29) {
                values.put("is_pending", 1)
                values.put("datetaken", System.currentTimeMillis())
            }
            // A null insert result skips the copy, so the run block yields null and this file adds
            // no URI.
            val insertedUri = contentResolver.insert(
                MediaStore.Video.Media.getContentUri(
                    if (Build.VERSION.SDK_INT >= 29) "external_primary" else "external"
                ),
                values
            )
            // Copies the file into the gallery entry; null when writing fails
            val videoUri: Uri? = run saveToGallery@{
                if (insertedUri != null) {
                    try {
                        val descriptor = contentResolver.openFileDescriptor(insertedUri, "w", null)
                            ?: return@saveToGallery null
                        // Closed by use whether the copy ends or throws.
                        descriptor.use {
                            FileOutputStream(descriptor.fileDescriptor).use { outputStream ->
                                FileInputStream(videoFile).use { inputStream ->
                                    val buffer = ByteArray(8192)
                                    // A read of -1 at end of stream, or of 0, ends the copy.
                                    while (true) {
                                        val read = inputStream.read(buffer)
                                        if (read <= 0) break
                                        outputStream.write(buffer, 0, read)
                                    }
                                }
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // A failed copy leaves no pending or empty entry in the gallery.
                        contentResolver.delete(insertedUri, null, null)
                        return@saveToGallery null
                    }
                    // The whole values set is sent again with is_pending 0, so this update also
                    // rewrites the columns set above.
                    if (Build.VERSION.SDK_INT >= 29) {
                        values.put("is_pending", 0)
                        contentResolver.update(insertedUri, values, null, null)
                    }
                }
                insertedUri
            }
            videoUri?.let {
                videoUriList.add(it)
            }
        }
        // The list is posted as a fresh ArrayList inside a one-off Event.
        if (videoUriList.isNotEmpty()) videoUris.postValue(Event(ArrayList(videoUriList)))
        else exitEvent.postValue(Event(Unit))

        // Each export file is removed whether its copy succeeded or not.
        for (videoFile in videoFiles)
            videoFile.delete()

    } ?: exitEvent.postValue(Event(Unit))
}
