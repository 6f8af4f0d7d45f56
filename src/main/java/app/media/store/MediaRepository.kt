/*
 * Suspending reads and writes of Media: by id, listed under a Uri, saved or deleted, with Boolean
 * results for the writes.
 */
package app.media.store

import android.net.Uri
import com.fenvivo.models.Media

/**
 * Coroutine-based media queries. Each result is delivered through the continuation argument.
 */
interface MediaRepository {
    suspend fun deleteById(id: String): Boolean

    suspend fun findById(id: String): Media?

    suspend fun listMedia(uri: Uri): List<Media>

    suspend fun saveMedia(media: Media): Boolean
}
