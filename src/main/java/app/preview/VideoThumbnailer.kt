/*
 * Supplies video frames cut and scaled to fit a Position inside a view port of the requested size,
 * and resolves the video's URI to a local file path when it can. setSource has to run before
 * getFrame. It releases the previous retrievers, then finds a path through file, document and
 * content lookups, a shared cache or a temp copy. It then opens the FFmpeg and platform retrievers
 * and caches the duration, rotation and size. getFrame decodes with ffmpeg when a path is known,
 * then crops, letterboxes or scales the result, and release frees both retrievers.
 */
package app.preview

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Pair
import app.image.UriPathResolver
import com.fenvivo.models.Position
import com.fenvivo.models.extensions.PositionExtensionsKt
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.nio.channels.FileChannel
import java.nio.channels.ReadableByteChannel
import wseemann.media.FFmpegMediaMetadataRetriever

/**
 * Extracts frames from a video and fits them to a [Position] within
 * a view port of the requested size.
 */
class VideoThumbnailer : FrameSource {

    /**
     * Identifies the source that is fully set up; it is assigned only after every metadata value
     * has parsed, so a failed setSource leaves it null and the same URI is opened again next time.
     */
    private var sourceUri: Uri? = null

    /**
     * Duration, rotation in degrees and pixel size, as read from the platform retriever in
     * setSource.
     */
    private var durationMs: Long = 0
    private var rotation: Int = 0
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * True for 90 or 270 degree rotations, where the view port's width maps to the stored frame's
     * height.
     */
    private var swapsDimensions: Boolean = false

    /**
     * Both retrievers are released and replaced in setSource; the ffmpeg one is only opened, and
     * only used, when filePath is non-null.
     */
    private var ffmpegRetriever = FFmpegMediaMetadataRetriever()
    private var retriever = MediaMetadataRetriever()
    private var filePath: String? = null

    /**
     * Decodes the frame nearest timeMs (converted to microseconds for the retrievers), then fits
     * it to position; returns null when no retriever produced a frame.
     */
    override fun getFrame(timeMs: Long, width: Int, height: Int, position: Position): Bitmap? {
        var frame: Bitmap?

        if (filePath != null) {
            // if possible, let ffmpeg decode the frame at a size that
            // matches the view port, keeping the video's aspect ratio
            val viewW = (PositionExtensionsKt.getWidth(position) * width).toInt()
            val viewH = (PositionExtensionsKt.getHeight(position) * height).toInt()

            var frameW = if (swapsDimensions) viewH else viewW
            var frameH = if (swapsDimensions) viewW else viewH

            // Requests are widened to the video's aspect ratio so the decoded frame covers the
            // view port. For a 1920x1080 video in a 1000x1000 view, 1.0 is not above 1.78, so
            // frameW becomes 1777 and the request is 1777x1000.
            val frameAspectRatio = videoWidth.toFloat() / videoHeight

            if ((frameW / frameH.toFloat()) > frameAspectRatio) {
                frameH = (frameW / frameAspectRatio).toInt()
            } else {
                frameW = (frameH * frameAspectRatio).toInt()
            }

            // Scaled decoding is only asked for when the target is smaller than the video in both
            // directions and timeMs lies at least 800 ms before the end; otherwise the full-size
            // frame is decoded.
            frame = if (frameW < videoWidth && frameH < videoHeight &&
                (durationMs - timeMs) >= 800)
                ffmpegRetriever.getScaledFrameAtTime(timeMs * 1000,
                    FFmpegMediaMetadataRetriever.OPTION_CLOSEST, frameW, frameH)
            else
                ffmpegRetriever.getFrameAtTime(timeMs * 1000,
                    FFmpegMediaMetadataRetriever.OPTION_CLOSEST)
            frame = if (frame != null) {
                // Only frames from ffmpeg are rotated here; the platform retriever's frames below
                // are returned as it decodes them.
                if (rotation != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, matrix, true)
                } else frame
            } else
                // fallback to MediaMetadataRetriever
                retriever.getFrameAtTime(timeMs * 1000,
                    MediaMetadataRetriever.OPTION_CLOSEST)
        } else {
            frame = retriever.getFrameAtTime(timeMs * 1000,
                MediaMetadataRetriever.OPTION_CLOSEST)
        }

        // Unless the position matches the view port, the frame is cropped to the source rectangle
        // that position computes for the frame's size.
        if (frame != null && !PositionExtensionsKt.getMatchViewPort(position)) {
            val srcRectF = PositionExtensionsKt.getSrcRect(position, frame.width, frame.height)
            frame = Bitmap.createBitmap(frame, srcRectF.left, srcRectF.top,
                srcRectF.width(), srcRectF.height())
        }

        // This branch returns early, so a frame drawn onto the black canvas skips the final
        // resize; frame.config is asserted non-null to allocate a bitmap of the same format.
        if (frame != null && !PositionExtensionsKt.getFillsViewPort(position)) {
            // draw the frame onto a black view port
            val dstBitmap = Bitmap.createBitmap(width, height, frame.config!!)
            Canvas(dstBitmap).apply {
                drawColor(Color.BLACK)
                drawBitmap(frame, null, PositionExtensionsKt.getDstRectF(position, width, height), null)
            }
            return dstBitmap
        }

        // ThumbnailUtils scales and centre-crops to exactly width by height; a frame already that
        // size is returned as is.
        return if (frame != null && (frame.width != width || frame.height != height)) {
            ThumbnailUtils.extractThumbnail(frame, width, height
            )
        } else {
            frame
        }
    }

    override fun setSource(context: Context, uri: Uri) {
        // The same URI, once set in full, keeps the open retrievers and the cached metadata.
        if (sourceUri == uri) {
            return
        }

        // Clearing sourceUri before the new setup means an exception further down leaves no URI
        // marked as ready.
        ffmpegRetriever.release()
        retriever.release()
        sourceUri = null
        filePath = null
        filePath = resolvePath(context, uri, context.contentResolver)

        // Released retrievers are not reused, so new ones are made; without a path only the
        // platform retriever is reopened, from the URI through the context.
        if (filePath != null) {
            ffmpegRetriever = FFmpegMediaMetadataRetriever()
            retriever = MediaMetadataRetriever()
            ffmpegRetriever.setDataSource(filePath)
            retriever.setDataSource(filePath)
        } else {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(context, uri)
        }
        // Each value is parsed straight from the metadata, so a missing key throws and setSource
        // ends before sourceUri is set.
        durationMs = java.lang.Long.parseLong(
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        rotation = Integer.parseInt(
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))
        videoWidth = Integer.parseInt(
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
        videoHeight = Integer.parseInt(
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
        swapsDimensions = rotation % 180 != 0
        sourceUri = uri
    }

    /**
     * Clearing sourceUri makes the next setSource reopen the source even if it is the same URI.
     */
    override fun release() {
        ffmpegRetriever.release()
        retriever.release()
        sourceUri = null
        filePath = null
    }

    /**
     * Tries several ways in order: a file URI's own path, the document provider lookup, then for
     * content URIs a query on the URI itself and by its last segment as an _id in the external and
     * then the internal images table. If that fails, it uses the shared cache or a temp copy.
     */
    private fun resolvePath(context: Context, uri: Uri, resolver: ContentResolver): String? {
        var path =
            when {
                UriSchemes.FILE == uri.scheme -> {
                    // This returns from resolvePath straight away, so file URIs skip every later
                    // step.
                    return uri.path
                }
                else -> {
                    resolveDocumentPath(context, uri, resolver)
                }
            }
        if (path == null && UriSchemes.CONTENT == uri.scheme) {
            path = UriPathResolver.queryFilePath(resolver, uri, null, null)

            if (path == null) {
                val selection = "_id=?"
                val selectionArgs = arrayOf(uri.lastPathSegment)
                path = UriPathResolver.queryFilePath(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs)

                if (path == null) {
                    path = UriPathResolver.queryFilePath(resolver, MediaStore.Images.Media.INTERNAL_CONTENT_URI, selection, selectionArgs)
                }
            }
        }
        var uriStr = uri.toString()

        uri.path?.let { uriPath ->
            val smartCropIndex = uriPath.indexOf("/ACTUAL")
            val contentUrlIndex = uriPath.indexOf("content://")
            if (contentUrlIndex != -1) {
                uriStr = uriPath.substring(contentUrlIndex, if (smartCropIndex == -1) uriPath.length else smartCropIndex)
            }
        }
        // Cut off anything from "/ACTUAL" on
        val smartCropIndex = uriStr.indexOf("/ACTUAL")
        if (smartCropIndex != -1) {
            uriStr = uriStr.substring(0, smartCropIndex)
        }
        // newUri is only used below to test for an http prefix.
        val newUri = Uri.parse(uriStr)

        // A path that is missing, just repeats the URI string, or belongs to an http source is
        // replaced. A cached path is tried first, then the URI string itself when the cache
        // already holds it as a value, and a copy into the cache directory last.
        if (path == null || TextUtils.equals(uri.toString(), path) || newUri.toString().startsWith("http")) {
            path = UriPathResolver.uriPathCache[uri]
            if (path == null && UriPathResolver.uriPathCache.containsValue(uri.toString())) {
                path = uri.toString()
            }
            if (path == null) {
                path = copyUriToTempFile(context, uri)
            }
        }

        return path
    }

    /**
     * Maps a document URI to a file path by its authority and returns null when nothing matches,
     * including for any URI that is not a document URI.
     */
    private fun resolveDocumentPath(context: Context, uri: Uri, resolver: ContentResolver): String? {
        val separator = File.separator

        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (UriAuthorities.EXTERNAL_STORAGE == uri.authority) {
                var documentPath = uri.path ?: return null
                if (documentPath.startsWith("/tree")) {
                    // Removes the leading "/tree" only, so names that begin with "tree" stay whole.
                    documentPath = documentPath.substring("/tree".length)
                }
                // 5 and 9 below are the lengths of "/raw:" and "/document", so only what follows
                // each marker is kept.
                var rawIndex = documentPath.indexOf("/raw:")
                if (rawIndex > -1) {
                    documentPath = documentPath.substring(rawIndex + 5)
                }
                rawIndex = documentPath.indexOf("/document")
                if (rawIndex > -1) {
                    documentPath = documentPath.substring(rawIndex + 9)
                }

                // Turn the colons into separators
                documentPath = documentPath.replace(":".toRegex(), separator)

                if (UriAuthorities.EXTERNAL_STORAGE == uri.authority
                    && documentPath.contains("primary")) {
                    // For example, "/document/primary:Movies/a.mp4" becomes
                    // "/primary/Movies/a.mp4", and "/Movies/a.mp4" is appended to the primary
                    // external storage directory.
                    val splitter = documentPath.indexOf("primary") + "primary".length
                    val ending = documentPath.substring(splitter)
                    return "${Environment.getExternalStorageDirectory()}$ending"
                } else if (UriAuthorities.PROVIDER_DOWNLOADS == uri.authority) {
                    if (documentPath.startsWith("/downloads")) {
                        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + separator + documentPath.substring(10)
                    }
                    return documentPath
                } else {
                    // Keep the parent path and the file name apart
                    var documentFilename: String? = null
                    var documentParentFilePath = documentPath
                    val split = documentParentFilePath.lastIndexOf(separator)
                    if (split > -1) {
                        documentFilename = documentParentFilePath.substring(split + 1)
                        documentParentFilePath = documentParentFilePath.substring(0, split)
                    }
                    val pair = Pair.create(documentParentFilePath, documentFilename)

                    val externalStorageDirectory = context.getExternalFilesDir(null) ?: return null
                    val splitPath = (externalStorageDirectory.path ?: return null).split(separator).toTypedArray()

                    var folderName: String? = null

                    // Walk up the app's files directory looking for a
                    // folder that holds the parent path
                    for (i in splitPath.indices.reversed()) {
                        val finalDirectory = StringBuilder()
                        for (j in 0 until i) {
                            if (!TextUtils.isEmpty(splitPath[j])) {
                                finalDirectory.append(separator).append(splitPath[j])
                            }
                        }
                        finalDirectory.append(pair.first)
                        if (File(finalDirectory.toString()).isDirectory) {
                            folderName = finalDirectory.toString()
                            break
                        }
                    }


                    var cleanedPath: String
                    // No folder found: rebuild the path under "sdcard"
                    if (folderName == null) {
                        val filepath = if (documentPath.startsWith(separator)) {
                            documentPath.substring(separator.length)
                        } else {
                            documentPath
                        }

                        // The first segment is replaced by "sdcard", e.g. "/ABCD/DCIM/a.mp4"
                        // becomes "/sdcard/DCIM/a.mp4".
                        val slashSplit = filepath.split(separator).toTypedArray()
                        if (slashSplit.isNotEmpty()) {
                            slashSplit[0] = "sdcard"
                        }
                        val rebuiltPath = StringBuilder()
                        for (s in slashSplit) {
                            rebuiltPath.append(separator).append(s)
                        }

                        cleanedPath = rebuiltPath.toString()
                    } else {
                        // With no file name after the last separator, the matched folder itself is
                        // the result.
                        cleanedPath = if (TextUtils.isEmpty(pair.second)) {
                            folderName
                        } else {
                            val tmp = StringBuilder(folderName)
                            tmp.append(separator)
                            tmp.append(pair.second)
                            tmp.toString()
                        }
                    }

                    // A single trailing separator is dropped.
                    if (cleanedPath.endsWith(separator)) {
                        cleanedPath = cleanedPath.substring(0, cleanedPath.length - 1)
                    }

                    return cleanedPath
                }
            }
            // A "raw:" document id already holds the path. Any other id must be numeric; it is
            // appended to the downloads content URI and the data column is queried, and a
            // non-numeric id falls through to return null.
            if (UriAuthorities.PROVIDER_DOWNLOADS == uri.authority) {
                val id = DocumentsContract.getDocumentId(uri)
                if (!TextUtils.isEmpty(id) && id.startsWith("raw:")) {
                    return id.replaceFirst("raw:".toRegex(), "")
                }
                try {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse(UriSchemes.CONTENT + "://" + "downloads" + "/my_downloads"), java.lang.Long.valueOf(id))
                    return UriPathResolver.queryDataColumn(context, contentUri, null, null)
                } catch (ignored: NumberFormatException) {
                }

            } else if (UriAuthorities.PROVIDER_MEDIA == uri.authority) {
                // Ids take the form "type:id", e.g. "video:42" queries the video table for _id 42;
                // types other than image and video pass a null content URI on.
                val id = DocumentsContract.getDocumentId(uri)
                val type = id.split(":").toTypedArray()
                val contentUri = when (type[0]) {
                    "image" -> {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    else -> {
                        null
                    }
                }
                return UriPathResolver.queryDataColumn(context, contentUri, "_id=?", arrayOf(type[1]))
            } else if (UriSchemes.CONTENT == uri.scheme) {
                // For gallery3d URIs the display name column is read in place of the data column;
                // query errors are swallowed and the cursor is always closed.
                val projection = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME)
                var cursor: Cursor? = null
                try {
                    cursor = resolver.query(uri, projection, null, null, null)

                    if (cursor != null && cursor.moveToFirst()) {
                        val column = if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                            cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)
                        } else {
                            cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        }
                        return if (column != -1) cursor.getString(column) else null
                    }
                } catch (ignored: Exception) {
                } finally {
                    cursor?.close()
                }
            }
        }
        return null
    }

    /**
     * Copies the stream behind uri into a new file in the cache directory and returns its path, or
     * null if the stream, the file or the copy fails.
     */
    private fun copyUriToTempFile(context: Context, uri: Uri): String? {
        var inputStream: InputStream? = null
        var target: File? = null
        var randomAccessFile: RandomAccessFile? = null
        var readByteChannel: ReadableByteChannel? = null
        var buffer: ByteBuffer? = null
        var fileChannel: FileChannel? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            try {
                // A temp file that cannot be created is treated the same as a missing stream, and
                // null is returned. The copy goes to the cache directory, which the system clears.
                target = File.createTempFile("tmp", "tmp", context.cacheDir)
            } catch (e: IOException) {
            }

            // openInputStream can return null, so both missing cases are handled alike and any
            // created file is removed.
            if (target == null || inputStream == null) {
                target?.delete()
                return null
            }

            val path = target.absolutePath
            // The path is cached before copying and removed again, with the partial copy, if the
            // copy throws IOException or NullPointerException.
            UriPathResolver.uriPathCache[uri] = path
            randomAccessFile = RandomAccessFile(target, "rw")
            fileChannel = randomAccessFile.channel
            readByteChannel = Channels.newChannel(inputStream)
            buffer = ByteBuffer.allocateDirect(1024 * 4)
            // Reading continues until end of stream, and the loop keeps going afterwards while
            // bytes remain in the 4 KB buffer. flip readies them for writing and compact keeps any
            // unwritten rest.
            while (readByteChannel.read(buffer) >= 0 || buffer.position() > 0) {
                buffer.flip()
                fileChannel.write(buffer)
                buffer.compact()
            }
            return path
        } catch (e: IOException) {
            UriPathResolver.uriPathCache.remove(uri)
            target?.delete()
        } catch (e: NullPointerException) {
            UriPathResolver.uriPathCache.remove(uri)
            target?.delete()
        } finally {
            // Runs on success as well, closing every stream and channel whether or not it was
            // opened.
            buffer?.clear()
            inputStream.closeQuietly()
            readByteChannel.closeQuietly()
            fileChannel.closeQuietly()
            randomAccessFile.closeQuietly()
        }

        return null
    }

    /**
     * Compared against uri.scheme, so the values are scheme names without "://".
     */
    object UriSchemes {
        const val FILE = "file"
        const val CONTENT = "content"
    }

    /**
     * Compared against uri.authority to choose how resolveDocumentPath reads a document URI.
     */
    object UriAuthorities {
        const val EXTERNAL_STORAGE = "com.android.externalstorage.documents"
        const val PROVIDER_MEDIA = "com.android.providers.media.documents"
        const val PROVIDER_DOWNLOADS = "com.android.providers.downloads.documents"
    }

    /**
     * Does nothing on a null receiver and swallows an IOException from close, so a failed close
     * cannot mask the result or another exception.
     */
    private fun Closeable?.closeQuietly() {
        try {
            (this as? Closeable)?.close()
        } catch (ioException: IOException) {
        }
    }
}
