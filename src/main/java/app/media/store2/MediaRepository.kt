package app.media.store2

import android.net.Uri
import com.fenvivo.models.Media

/**
 * Coroutine-based media queries. Each result is delivered through the continuation argument.
 */
interface MediaRepository {
    suspend fun containsId(str: String): Boolean

    suspend fun findById(str: String): Media?

    suspend fun listMedia(uri: Uri): List<Media>

    suspend fun removeMedia(media: Media): Boolean
}
