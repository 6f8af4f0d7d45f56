/*
 * Produces preview bitmaps for timeline media, serving them from a bitmap cache or else queueing a
 * request and returning null. getFrames files a miss that isn't already pending in pendingQueue
 * and pendingKeys. A single actor, built lazily under the channel Job, then takes one request at a
 * time, renders it through createPreview, caches it and calls the request's callback with its
 * timeline time. The queue is re-sorted by queueComparator before each send, so requests inside
 * the visible timeline are served first. drawFrame and getFrame form a separate index-keyed cache
 * path, and getThumbnail renders directly without the cache or the queue.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.media.ThumbnailUtils
import app.image.BitmapCache
import com.fenvivo.models.Media
import com.fenvivo.models.MediaType
import com.fenvivo.models.Position
import com.fenvivo.models.extensions.MediaExtensionsKt
import com.fenvivo.models.extensions.PositionExtensionsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Comparator
import java.util.concurrent.ConcurrentLinkedQueue

class PreviewGeneratorImpl(
    private val context: Context,
    internal val retriever: FrameSource,
    internal val bitmapCache: BitmapCache,
    internal val scope: CoroutineScope
) : ThumbnailExtractor {

    /**
     * Range set by setListener; requests whose timeline time falls inside it move ahead in the
     * queue. An empty range (start above end) leaves plain time order.
     */
    internal var visibleTimeline = LongRange(0L, 0L)

    /**
     * Keys already queued or being rendered; getFrames returns null for these rather than queueing
     * them twice. The actor removes a key once its bitmap is cached.
     */
    internal val pendingKeys = ConcurrentLinkedQueue<String>()

    /**
     * Parent job of the actor; clear cancels it, which ends the actor's receive loop.
     */
    internal var channel: Job = Job()

    /**
     * Built on first access, so no actor coroutine runs until the first request is sent.
     */
    internal val queueActor: Lazy<SendChannel<CreatePreviewMessage>> = lazy {
        scope.actor<CreatePreviewMessage>(channel) {
            with(PreviewsActorCoroutine(this@PreviewGeneratorImpl)) {
                run(this@actor.channel)
            }
        }
    }

    /**
     * One queued render; key is the cache slot for the result, and timelineTime is both the sort
     * key and the value passed to bitmapCreatedCallback.
     */
    data class CreatePreviewMessage(
        val key: String,
        val media: Media,
        val bitTime: Long,
        val timelineTime: Long,
        val width: Int,
        val height: Int,
        val position: Position,
        val bitmapCreatedCallback: (Long) -> Unit
    )

    /**
     * Orders by ascending timeline time, except that when exactly one of the two lies in a
     * non-empty visibleTimeline, that one comes first. Example: with visibleTimeline 1000..2000,
     * times 500 and 1500 compare as 1, so 1500 goes ahead; 300 and 500, both outside, keep plain
     * order.
     */
    internal val queueComparator = Comparator<CreatePreviewMessage> { first, second ->
        val firstTime = first.timelineTime
        val secondTime = second.timelineTime
        when {
            firstTime < secondTime -> -1
            firstTime == secondTime -> 0
            else -> 1
        }.let {
            if (visibleTimeline.isEmpty() || visibleTimeline.contains(firstTime) && visibleTimeline.contains(secondTime)) {
                it
            } else {
                if (visibleTimeline.contains(firstTime)) {
                    -1
                } else if (visibleTimeline.contains(secondTime)) {
                    1
                } else it
            }
        }
    }

    /**
     * Requests waiting for the actor; the head is removed when it is handed over, so an item being
     * rendered is no longer in this list.
     */
    internal val pendingQueue = ArrayList<CreatePreviewMessage>()

    override fun drawFrame(index: Int, bitmap: Bitmap, width: Int, height: Int) {
        // Same prefix scheme as getFrame, so index n written here is read back there; the cache
        // write happens later in a launched coroutine, so getFrame may still miss right after this
        // call.
        val key = "TEMP_PREVIEW_PREFIX${index}"
        scope.launch {
            bitmapCache.put(
                key,
                ThumbnailUtils.extractThumbnail(
                    bitmap,
                    width,
                    height
                )
            )
        }
    }

    override fun clear() {
        // Drops waiting requests, releases the retriever's source and cancels the actor through
        // its parent job.
        pendingQueue.clear()
        retriever.release()
        channel.cancel()
    }

    internal suspend fun createPreview(media: Media, bitTime: Long, width: Int, height: Int, position: Position): Bitmap? {
        return withContext(Dispatchers.IO) {
            // the first media kind is read through the frame retriever, the second is decoded from the media stream
            when (media.kind.ordinal) {
                // One grab at a time: the timeline's queue and getThumbnail share the retriever's source.
                0 -> synchronized(retriever) {
                    retriever.setSource(context, media.uri)
                    retriever.getFrame(bitTime, width, height, position)
                }
                1 -> {
                    var realImageBitmap: Bitmap?

                    val imageSize: Int = maxOf(media.width, media.height)
                    val srcRect: Rect = PositionExtensionsKt.getSrcRect(position, media.width, media.height)

                    val bmWidth: Int = maxOf(
                        width * (media.width.toFloat() / srcRect.width()),
                        height * (media.height.toFloat() / srcRect.height())
                    ).toInt()
                    // Sample size shrinks the decode toward the size needed: for a 4000x3000 image
                    // with a 2000x1500 source rect and a 200x150 request, bmWidth is max(400, 300)
                    // = 400, so sampleSize is 4000 / 400 = 10; images no larger than bmWidth
                    // decode at 1.
                    val sampleSize: Int = if (imageSize > bmWidth) imageSize / bmWidth else 1
                    val opts: BitmapFactory.Options = BitmapFactory.Options().apply {
                        inSampleSize = sampleSize
                        inPreferredConfig = Bitmap.Config.ARGB_8888
                    }

                    val imageStream = context.contentResolver.openInputStream(media.uri)
                    realImageBitmap = imageStream!!.use {
                        // Decodes only srcRect from the stream with the sample size applied, and
                        // recycles the decoder even if decoding throws.
                        val decoder = BitmapRegionDecoder.newInstance(it, true)!!
                        try { decoder.decodeRegion(srcRect, opts) } finally { decoder.recycle() }
                    }

                    // When the position does not fill the view, the region is letterboxed: drawn
                    // into the destination rect on a black bitmap of exactly width by height.
                    if (realImageBitmap != null && !PositionExtensionsKt.getFillsViewPort(position)) {
                        //create canvas and draw the image considering the position
                        val bitmap: Bitmap = Bitmap.createBitmap(width, height, realImageBitmap.config!!)
                        val canvas: Canvas = Canvas(bitmap).apply { drawColor(Color.BLACK) }
                        canvas.drawBitmap(realImageBitmap, null, PositionExtensionsKt.getDstRectF(position, width, height), null)
                        bitmap
                    } else if (realImageBitmap != null && (realImageBitmap.width != width || realImageBitmap.height != height)) {
                        ThumbnailUtils.extractThumbnail(realImageBitmap, width, height)
                    } else realImageBitmap
                }
                else -> null
            }
        }
    }

    override fun getFrames(
        media: Media,
        bitTime: Long,
        timelineTime: Long,
        width: Int,
        height: Int,
        position: Position,
        bitmapCreatedCallback: (Long) -> Unit
    ): Bitmap? {

        // Combines media id, size and position so that different crops or sizes are cached
        // separately.
        val cacheKey = "${media.id}$width$height$position"

        // Video keys add bitTime rounded down to a multiple of 200: bitTime 1234 and 1399 both map
        // to 1200 and share one bitmap; images ignore bitTime.
        val key = cacheKey + if (media.kind == MediaType.VIDEO) (bitTime - bitTime % 200).toString() else ""

        // A cache hit returns at once through the let's return; otherwise the bitmap arrives later
        // through bitmapCreatedCallback and this call returns null.
        return (bitmapCache.get(key) as Bitmap?)?.let { return it }
            //if the requested image is already being created, don't request for it again
            ?: if (pendingKeys.contains(key)) null else {
                pendingKeys.add(key)
                pendingQueue.add(
                    CreatePreviewMessage(
                        key,
                        media,
                        bitTime,
                        timelineTime,
                        width,
                        height,
                        position,
                        bitmapCreatedCallback
                    )
                )
                // Only the add that takes the queue from empty to one item starts a send; while
                // items remain, the actor sends the next one after each render.
                if (pendingQueue.size == 1) {
                    pendingQueue.sortWith(queueComparator)
                    scope.launch {
                        queueActor.value.send(pendingQueue.removeAt(0))
                    }
                }
                null
            }
    }

    /**
     * Only updates the range; requests already queued are re-ordered at the next sort.
     */
    override fun setListener(visibleTimeline: LongRange) {
        this.visibleTimeline = visibleTimeline
    }

    override fun getFrame(index: Int): Bitmap? {
        val key = "TEMP_PREVIEW_PREFIX${index}"
        return bitmapCache.get(key) as Bitmap?
    }

    override suspend fun getThumbnail(media: Media, bitTime: Long, position: Position): Bitmap? {
        // Renders on the caller's coroutine, bypassing cache, queue and pendingKeys; the size is
        // the media's size, axes swapped when rotated to the side, divided by the position's width
        // and height, so unrotated 1920x1080 media with factors of 2 gives 960x540.
        return createPreview(
            media,
            bitTime,
            ((if (MediaExtensionsKt.isRotatedToSide(media)) media.height else media.width) / PositionExtensionsKt.getWidth(position)).toInt(),
            ((if (MediaExtensionsKt.isRotatedToSide(media)) media.width else media.height) / PositionExtensionsKt.getHeight(position)).toInt(),
            position
        )
    }

    override fun release() {
        // Unlike clear, only empties the queue; the retriever and the actor are left untouched.
        pendingQueue.clear()
    }

}
