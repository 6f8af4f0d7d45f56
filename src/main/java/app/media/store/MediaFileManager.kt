/*
 * Suspending file operations on media: deleting by Uri, and copying a Uri of a given MediaType
 * under an optional new name, giving a Uri or null.
 */
package app.media.store

import android.net.Uri
import com.fenvivo.models.MediaType
import java.io.IOException

/**
 * Coroutine interface: each Object return is either the result or a suspension marker.
 */
interface MediaFileManager {
    suspend fun deleteFile(uri: Uri): Boolean

    @Throws(IOException::class)
    suspend fun copyMedia(mediaType: MediaType, uri: Uri, newFileName: String?): Uri?
}
