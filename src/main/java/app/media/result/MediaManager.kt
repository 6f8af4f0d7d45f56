/*
 * Manages media records and the files behind them. Importing copies a source uri into storage,
 * reads its duration, size and rotation, and saves a Media record. Saving a bitmap writes a JPEG
 * file and records it the same way. Deleting removes the records, and removes a stored file only
 * when no other remaining record shares it. New records get a generated id, the current time as
 * modifiedAt, and unsynced flags. Storage and record failures come back as MediaResult.Failure
 * with an ImportError instead of being thrown.
 */
package app.media.result

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.media.file.path.FileHelper
import app.media.store.MediaFileManager
import app.media.store.MediaRepository
import app.timeline.coroutines.CoroutineUtils
import com.fenvivo.models.CameraFacing
import com.fenvivo.models.Media
import com.fenvivo.models.MediaType
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

class MediaManager(val context: Context, val fileStorage: MediaFileManager,
                        val mediaRepository: MediaRepository, val bitmapStoreUtil: FileHelper,
) {
    suspend fun deleteMedia(mediaList: List<Media>) {
        // Ids of the whole batch are collected first, so records deleted together do not keep each
        // other's shared file alive.
        val selectedIds = mediaList.map { it.id }
        mediaList.forEach { media ->
            // The stored file is only touched when no media outside the selection shares its uri
            mediaRepository.listMedia(media.uri)
                .filter { !selectedIds.contains(it.id) }
                .run {
                    if (isEmpty()) fileStorage.deleteFile(media.uri)
                }
            // The record is always deleted, even when its file is kept. For example, if A and B
            // share a uri and only A is selected, the file stays and A's record goes.
            mediaRepository.deleteById(media.id)
        }
    }



    suspend fun importMedia(
        uri: Uri,
        fileName: String,
        mediaType: MediaType,
        cameraFacing: CameraFacing,
    ): MediaResult {
        // Copying comes first. A null uri ends the import before any metadata is read or any
        // record is written.
        val fileUri = fileStorage.copyMedia(
            mediaType = mediaType,
            uri = uri,
            newFileName = fileName,
        ) ?: return MediaResult.Failure(ImportError.CouldNotStoreFile)

        val mediaDetails = MediaMetadataRetriever().apply {
            // Duration and video metadata are read from the stored copy, not from the source uri.
            setDataSource(context, fileUri)
        }
        // Duration is in milliseconds for video and audio. Images and other types get 0.
        val duration =
            if (mediaType == MediaType.VIDEO || mediaType == MediaType.AUDIO) mediaDetails
                .extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION,
                )!!.toLong() else 0L

        var (height, width, rotation) = when (mediaType) {
            MediaType.IMAGE -> {
                // EXIF is read from the original source uri. If the stream cannot be opened,
                // height, width and rotation all fall back to 0.
                context.contentResolver.openInputStream(
                    uri,
                )?.use {
                    val exif = ExifInterface(it)
                    val mHeight = exif.getAttributeInt("ImageLength", 0)
                    val mWidth = exif.getAttributeInt("ImageWidth", 0)
                    // Maps the EXIF orientation tag to a rotation in degrees
                    val rotationAngle =
                        when (exif.getAttributeInt(
                            "Orientation",
                            ExifInterface.ORIENTATION_NORMAL,
                        )) {
                            // Mirrored orientations are folded into the rotation they share, so
                            // the mirroring is dropped. For example, TRANSVERSE yields 90.
                            ExifInterface.ORIENTATION_ROTATE_90,
                            ExifInterface.ORIENTATION_TRANSVERSE,
                            -> 90

                            ExifInterface.ORIENTATION_ROTATE_180,
                            ExifInterface.ORIENTATION_FLIP_VERTICAL,
                            -> 180

                            ExifInterface.ORIENTATION_ROTATE_270,
                            ExifInterface.ORIENTATION_TRANSPOSE,
                            -> 270

                            else -> 0
                        }
                    // The Triple order is height, width, rotation, matching the destructuring
                    // above.
                    Triple(mHeight, mWidth, rotationAngle)
                } ?: Triple(0, 0, 0)
            }

            MediaType.VIDEO -> Triple(
                mediaDetails.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                )!!.toInt(),
                mediaDetails.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                )!!.toInt(),
                mediaDetails.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION,
                )!!.toInt(),
            )

            else -> Triple(0, 0, 0)
        }
        // The retriever is released only after every metadata read above.
        mediaDetails.release()
        val mediaId = CoroutineUtils.generateId()
        val addedDate = Calendar.getInstance().time.time
        val media = Media(
            id = mediaId,
            kind = mediaType,
            uri = fileUri,
            remoteUri = null,
            duration = duration,
            height = height,
            width = width,
            rotationAngle = rotation,
            cameraFacing = cameraFacing,
            syncedAt = 0L,
            modifiedAt = addedDate,
            fileSynced = false,
            deleted = false,
        )
        // Success only when saveMedia returns true. Otherwise the result is
        // CouldNotStoreMediaRecord.
        return if (mediaRepository.saveMedia(media)) {
            MediaResult.Success(media)
        } else {
            MediaResult.Failure(ImportError.CouldNotStoreMediaRecord)
        }
    }

    suspend fun saveBitmap(bitmap: Bitmap, name: String?): MediaResult {
        // A null name falls back to a generated id. The record id below comes from a separate
        // call.
        val newFileName = name ?: CoroutineUtils.generateId()
        val targetArtifact = File(
            bitmapStoreUtil.filePathUtil.buildPath(newFileName, MediaType.IMAGE) + ".jpeg",
        )
        // An existing file at the same path is removed first, so reusing a name replaces that
        // image's file.
        if (targetArtifact.exists()) {
            targetArtifact.delete()
        }
        val stream = FileOutputStream(targetArtifact)
        // Quality 100 is the highest JPEG quality setting.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.apply {
            flush()
            close()
        }

        val fileUri = Uri.fromFile(targetArtifact)
        val mediaId = CoroutineUtils.generateId()
        val dateAdded = Calendar.getInstance().time.time

        // Dimensions come straight from the bitmap, and rotation is 0 because the pixels are
        // written as they are.
        val media = Media(
            id = mediaId,
            kind = MediaType.IMAGE,
            uri = fileUri,
            remoteUri = null,
            duration = 0,
            height = bitmap.height,
            width = bitmap.width,
            rotationAngle = 0,
            cameraFacing = CameraFacing.BACK,
            syncedAt = 0L,
            modifiedAt = dateAdded,
            fileSynced = false,
            deleted = false,
        )
        // As with imports, a false return from saveMedia leaves the written file in place and
        // reports CouldNotStoreMediaRecord.
        return if (mediaRepository.saveMedia(media)) {
            MediaResult.Success(media)
        } else {
            MediaResult.Failure(ImportError.CouldNotStoreMediaRecord)
        }
    }

}
