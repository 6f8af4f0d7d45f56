/*
 * Draws a horizontal, scrollable strip of clips (bits) cut from media: the view's horizontal
 * center stands for the current position, and visibleDuration time units span the full width.
 * Touches go through onTouchEvent, which handles a selected bit's edge handles itself and passes
 * everything else to the pinch and gesture detectors, which scroll, fling, zoom, select and start
 * a long-press reorder. The mode field records the running interaction and decides how later
 * events are read and which layout onDraw uses: proportional thumbnail strips, a compact reorder
 * row or a growing capture strip. Results leave the view only through LiveData fields, and
 * thumbnails appear only after setData, setViewPort, layout and a previewGenerator are all in
 * place.
 */
package com.fenvivo.ui.timeline.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.OverScroller

import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenvivo.R
import com.fenvivo.models.Bit
import com.fenvivo.models.CameraFacing
import com.fenvivo.models.Media
import com.fenvivo.models.Viewport

import app.common.event.Event
import app.common.preview.PreviewGenerator

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Only one interaction runs at a time, and touch handling, onDraw and the detector callbacks
     * all read and overwrite this state. LOCKED makes onTouchEvent return false for every event,
     * and onLongPress also checks it.
     */
    enum class TimelineMode {
        DEFAULT, USER_SCROLL, USER_FLING, REORDER,
        LEFT_DURATION_CONTROL, RIGHT_DURATION_CONTROL,
        CAPTURE_VIDEO, LOCKED
    }

    /**
     * Where the current gesture went down. On ACTION_UP the add icon fires only if both the down
     * point and the up point lie inside its bounds, so a drag that merely ends on the icon does
     * not count.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f

    //data
    private var bits: List<Bit>? = null
    /**
     * Every bit's mediaRef must match an entry's id here; the lookups that draw tiles and clamp
     * trims use !! on the result.
     */
    private var mediaList: List<Media>? = null
    /**
     * Set when a handle drag ends, with the edited selection copy; the list held by the view keeps
     * the unedited bit until setData replaces it.
     */
    private val updateSelectedBitData = MutableLiveData<Bit?>()
    val updateSelectedBitAction: LiveData<Bit?> = updateSelectedBitData
    /**
     * Receives the moved bit's new index on a reorder drop, set before the view rebuilds its own
     * list.
     */
    private val reorderSelectedBitData = MutableLiveData<Int>()
    val reorderSelectedBitAction: LiveData<Int> = reorderSelectedBitData
    /**
     * Fires once for each tap that starts and ends inside the add icon while mode is DEFAULT.
     */
    private val addVideoData = MutableLiveData<Event<Unit>>()
    val addVideoAction: LiveData<Event<Unit>> = addVideoData
    /**
     * Sent when a scroll ends at finger lift or when a fling's animation runs out in onDraw; it is
     * posted rather than set, so observers see it on a later main-thread turn.
     */
    private val userScrollFinishedData = MutableLiveData<Event<Unit>>()
    val userScrollFinishedAction: LiveData<Event<Unit>> = userScrollFinishedData
    /**
     * Every assignment in this class stores a copy of the selected bit or null, never the list's
     * own instance. Handle drags mutate this copy's length and mediaStartOffset in place, and
     * totalLength substitutes it for the list entry with the same id so the edit shows at once.
     */
    @JvmField val selectedBitData = MutableLiveData<Bit?>()
    /**
     * Screen x span of the selection, or 0..0 when nothing is selected; see computeBitRange for
     * the mapping.
     */
    val selectedBitHorizontalRange: ClosedRange<Float>
        get() {
            return selectedBitData.value?.let { bit ->
                computeBitRange(bit)
            } ?: (0f..0f)
        }
    /**
     * Supplies the thumbnail aspect ratio; until it is set, updatePreviewSize does nothing,
     * previewHeight stays 0 and onDraw draws no bits.
     */
    private var viewport: Viewport? = null

    //video Duration mode
    private var trimStartOffset = 0L

    //video capture mode
    @JvmField var capturing = false
    /**
     * Compared with SystemClock.uptimeMillis in onDraw, so it must be taken from that same clock.
     */
    @JvmField var captureStartTime = 0L
    /**
     * Elapsed capture time. onDraw recomputes it on each frame while mode is CAPTURE_VIDEO and
     * capturing is false, and setBits resets it to 0 when it ends a capture.
     */
    private var capturingVideoDurationData = MutableLiveData<Long>()
    val capturingVideoDuration: LiveData<Long>
        get() = capturingVideoDurationData

    /**
     * Mirror of position, written only by updatePosition. position is the timeline time under the
     * view's center and may drop below 0 or pass totalDuration during overscroll.
     */
    @JvmField val positionData = MutableLiveData<Long>()
    /**
     * Sum of all bit lengths as of the last setBits; handle edits to the selection copy do not
     * update it.
     */
    private var totalDuration: Long = 0L
    private var position: Long = 0L
    /**
     * Scroll of the reorder row, in item widths: item i is drawn at width/2 - (bitScrollIndex - i)
     * * itemWidth, and the value is kept within 0..bits.size.
     */
    private var bitScrollIndex: Float= 0f
    /**
     * Time span across the full width, which is the zoom level. Pixel x maps to time as position -
     * (width/2 - x) * visibleDuration / width.
     */
    private var visibleDuration = 5 * 1000
    private var scaleAtGestureStart: Int = 0
    /**
     * Last finger x for the running handle drag or reorder; each ACTION_MOVE measures its change
     * from here before overwriting it.
     */
    private var touchX: Float= 0f
    var mode: TimelineMode = TimelineMode.DEFAULT

    /**
     * Starts at the initial 5000, and every updateScale call updates it.
     */
    @JvmField val scaleData = MutableLiveData(visibleDuration)
    val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context,object :
        ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            detector?.let {
                // Dividing by the factor makes spreading the fingers zoom in: visibleDuration 5000
                // with scaleFactor 1.25 gives 4000, which is then clamped to minScale..maxScale.
                val scale = (visibleDuration / it.scaleFactor).toInt()
                updateScale(max(minScale, min(scale, maxScale)))
                invalidate()
                return true
            }
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // previewGenerator.release is called at each pinch start. While the pinch runs, onDraw
            // skips thumbnails and fills bits with the placeholder.
            scaleAtGestureStart = visibleDuration
            previewGenerator?.release()
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    })
    /**
     * Animates flings and spring-backs in pixel space, x = position * width / visibleDuration.
     * onDraw turns currX back into position on each frame, so the animation only advances while
     * frames are being drawn.
     */
    private var scroller = OverScroller(context)
    val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // A new touch stops any running fling or spring-back where it is.
            scroller.forceFinished(true)
            ViewCompat.postInvalidateOnAnimation(this@TimelineView)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            mode = TimelineMode.USER_FLING
            scroller.forceFinished(true)


            // Same pixel mapping as in onDraw: position 2000 with width 1000 and visibleDuration
            // 5000 starts the fling at x 400.
            val startX: Int = (position * width / visibleDuration).toInt()
            val maxX: Int = ((totalDuration * width) / visibleDuration).toInt()

            // Velocity is negated because a leftward swipe must move forward in time, and halved
            // to damp it. The fling is bounded by 0..maxX, with width/4 of horizontal overscroll.
            scroller.fling(startX, 0, (-velocityX / 2).toInt(), (-velocityY / 2).toInt(),
                    0, maxX, 0, 0, width / 4, 0)

            ViewCompat.postInvalidateOnAnimation(this@TimelineView)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            // Reorder starts only when nothing is selected; while a bit is selected, a long press
            // does nothing.
            if (selectedBitData.value == null && mode != TimelineMode.LOCKED) {
                findBitAt(e)?.let { bit ->
                    touchX = e.x
                    mode = TimelineMode.REORDER
                    selectedBitData.value = bit.copy()
                    // Chosen so the touched item sits centered under the finger in the reorder
                    // row. With width 1000, itemWidth 70 and a touch at 535 on index 2, this gives
                    // 2.5 - 0.5 = 2.0, which places item 2 at 500..570 with its center at 535.
                    bitScrollIndex = bits!!.indexOf(bit) + .5f - (touchX - (width/2))/itemWidth
                    bitScrollIndex = min(bits!!.size.toFloat(), max(0f, bitScrollIndex))
                    invalidate()
                }
            }
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            mode = TimelineMode.USER_SCROLL

            // distanceX is positive when the finger moves left, so time advances; pixels become
            // time through visibleDuration / width.
            val scroll = distanceX * visibleDuration / width
            var newPosition = position + scroll.toInt()
            // Past either end the step is halved as drag resistance, and the result is then
            // clamped to a quarter of visibleDuration beyond each end; finger lift springs it back
            // in onTouchEvent.
            if (newPosition > totalDuration || newPosition < 0) {
                newPosition -= (scroll / 2).toInt()
            }
            updatePosition(min(totalDuration + visibleDuration / 4, max(-(visibleDuration / 4).toLong(), newPosition)))
            invalidate()
            return true
        }

        // Tapping a bit selects a copy of it, and tapping the selected bit clears the selection. A
        // tap that hits no bit leaves the selection as it is.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            findBitAt(e)?.let { bit ->
                selectedBitData.value = if (bit.id != selectedBitData.value?.id) bit.copy() else null
                invalidate()
            }
            return super.onSingleTapUp(e)
        }

        // Converts the touch x to timeline time, then walks the bits, subtracting each length
        // until the remainder fits within one; item gaps are not counted. Touches outside the
        // preview band or past the last bit's end yield null, while a time before 0 matches the
        // first bit.
        private fun findBitAt(e: MotionEvent): Bit? {
            if (e.y < topOffset || e.y > topOffset + previewHeight) return null
            var touchedPosition = position - ((width/2 - e.x) * scalePerPixel).toLong()
            bits?.forEach { bit ->
                if (bit.length >= touchedPosition) {
                    return bit
                } else {
                    touchedPosition -= bit.length
                }
            }
            return null
        }
    })
    /**
     * Time units per pixel, visibleDuration / width. updateScale and onSizeChanged keep it in
     * step, and it is 0 before the first layout.
     */
    var scalePerPixel = 0f

    ///drawing
    var previewHeight = 0
        private set
    var previewWidth = 0
        private set
    /**
     * onDraw draws bits only while this is set, and asks it for thumbnails by media time and, in
     * capture mode, by index.
     */
    var previewGenerator: PreviewGenerator? = null
    /**
     * Time covered by one tile: previewWidth 60, visibleDuration 5000 and width 1000 give 300. It
     * uses integer division, so it throws while width is 0.
     */
    val previewFrequency: Int
        get() = previewWidth * visibleDuration / width
    /**
     * These sizes are all fractions of the view height, set in onSizeChanged.
     */
    private var itemWidth: Int = 0
    private var handleWidth: Int = 0
    private var itemGap = 0
    private var topOffset = 0
    private var cornerRadius = 0f
    private var handleTouchSlop = 0f
    /**
     * Reused across frames. bitmapSrcRect's top stays 0, because only its left, right and bottom
     * are ever written.
     */
    private var bitmapSrcRect = Rect()
    private var drawRect = RectF()
    private var clipPath = Path()
    private var handleRect = RectF()
    /**
     * Bounds for visibleDuration during pinch zoom.
     */
    private val minScale = 500
    private val maxScale = 5000 * 1000 // max 5000 second

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * selectedBorderPaint switches to FILL_AND_STROKE while the handles are drawn and back to
     * STROKE afterwards, because the same paint strokes borders on the next bit and the next
     * frame.
     */
    private val selectedBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val placeholderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val addIcon: Drawable?
    private val leftArrowIcon: Drawable?
    private val rightArrowIcon: Drawable?

    init {
        borderPaint.color = Color.WHITE
        borderPaint.style = Paint.Style.STROKE
        selectedBorderPaint.color = Color.YELLOW
        selectedBorderPaint.style = Paint.Style.STROKE
        placeholderPaint.color = Color.GRAY
        placeholderPaint.style = Paint.Style.FILL
        overlayPaint.color = Color.BLACK
        // Alpha 100 of 255 darkens tiles without hiding them.
        overlayPaint.alpha = 100
        overlayPaint.style = Paint.Style.FILL

        // Any of these icons may be null, and every use is null-guarded; each is positioned only
        // once onSizeChanged sets its bounds.
        addIcon = context.getDrawable(R.drawable.ic_add)
        leftArrowIcon = context.getDrawable(R.drawable.ic_arrow_left)
        rightArrowIcon = context.getDrawable(R.drawable.ic_arrow_right)
    }

    /**
     * Sets the zoom and keeps scalePerPixel in step; while width is 0, scalePerPixel is left for
     * onSizeChanged to compute.
     */
    private fun updateScale(scale: Int) {
        visibleDuration = scale
        if (width != 0) {
            scalePerPixel = (visibleDuration.toFloat()) / width
        }
        scaleData.value = scale
    }

    override fun onDraw(canvas: Canvas) {

        // True only when both bits and mediaList are non-empty; capture mode draws even with no
        // bits.
        val totalContentLength = bits?.isNotEmpty() == true && mediaList?.isNotEmpty() == true

        val canDraw = totalContentLength || mode == TimelineMode.CAPTURE_VIDEO

        if (canDraw) {
            previewGenerator?.let {
                // Without a tile height (no viewport yet, or no layout) the bit drawing is
                // skipped, but the add icon below is still drawn.
                if (previewHeight == 0) {
                    return@let
                }

                // Reorder layout: every bit becomes one tile of equal itemWidth showing its frame
                // at mediaStartOffset, whatever the bit's length.
                if (mode == TimelineMode.REORDER) {

                    //draw indexed item
                    val globalX = width / 2 - (bitScrollIndex) * itemWidth

                    // currentIndex is the dragged bit's slot in the list. reorderIndex is the slot
                    // under the finger, clamped to 0..size-1 and compared after truncation.
                    val currentIndex = bits!!.indexOfFirst { it.id == selectedBitData.value?.id }

                    val reorderIndex = max(0f, min(bits!!.size.toFloat() - 1,
                            bitScrollIndex + (touchX - (width/2)) /itemWidth))
                    bits!!.forEachIndexed { index, bit ->
                        val media = mediaList!!.firstOrNull { it.id == bit.mediaRef }
                        val bitmap = previewGenerator!!.getFrames(
                                media!!,
                                bit.mediaStartOffset,
                                0,
                                previewWidth,
                                previewHeight,
                                bit.position,
                                { postInvalidate() })

                        // The dragged tile follows the finger, centered on it, but cannot leave
                        // the row's first or last slot.
                        val itemX = if (bit.id == selectedBitData.value?.id) {
                            min(globalX + itemWidth * (bits!!.size - 1),
                                    max(globalX, touchX - itemWidth/2f))
                        }else {
                            // Tiles between the drop slot and the dragged tile's old slot shift
                            // one place to open a gap. With currentIndex 3 and reorderIndex 1,
                            // items 1 and 2 are drawn in slots 2 and 3; dragging right shifts the
                            // items in between to the left instead.
                            if (index >= reorderIndex.toInt() && reorderIndex.toInt() < currentIndex && index < currentIndex) {
                                globalX + (index + 1) * itemWidth
                            } else if (index <= reorderIndex.toInt() && reorderIndex.toInt() > currentIndex && index > currentIndex) {
                                globalX + (index - 1) * itemWidth
                            } else {
                                globalX + index * itemWidth
                            }
                        }

                        drawRect.top = topOffset.toFloat()
                        drawRect.left = itemX.toFloat()
                        drawRect.right = itemX + itemWidth - itemGap.toFloat()
                        drawRect.bottom = topOffset + previewHeight.toFloat()

                        if (bitmap != null) {
                            canvas?.drawBitmap(bitmap, bitmapSrcRect, drawRect, null)
                        } else {
                            canvas?.drawRect(drawRect, placeholderPaint)
                        }

                        canvas?.drawRoundRect(drawRect, cornerRadius, cornerRadius, if (bit.id == selectedBitData.value?.id) selectedBorderPaint else borderPaint)
                    }

                    // While the finger is in the outer tenth of the width, bitScrollIndex
                    // steps by .05 once a frame and another frame is requested. The list keeps
                    // sliding as long as the finger stays there.
                    if (touchX / width < .1f && bitScrollIndex > 0) {
                        bitScrollIndex = max(bitScrollIndex - .05f, 0f)
                        invalidate()
                    } else if (touchX / width > .9f) {
                        if (bitScrollIndex < bits!!.size) {
                            bitScrollIndex = min(bitScrollIndex + .05f, bits!!.size.toFloat())
                            invalidate()
                        }
                    }
                    // Returning here skips the add icon and super.onDraw for as long as the
                    // reorder lasts.
                    return

                } else {
                    // In CAPTURE_VIDEO with capturing false, the center follows the end of the
                    // recording: position becomes totalDuration plus the time elapsed since
                    // captureStartTime.
                    if (mode == TimelineMode.CAPTURE_VIDEO && !capturing) {
                        capturingVideoDurationData.value = SystemClock.uptimeMillis() - captureStartTime
                        updatePosition(totalDuration + capturingVideoDurationData.value!!)

                    }

                    // animating scroll fling
                    if (!scroller.isFinished && scroller.computeScrollOffset()) {
                        // Inverse of the pixel mapping in onFling; the invalidate keeps frames,
                        // and so the fling, going until the scroller finishes.
                        updatePosition((scroller.currX.toLong() * visibleDuration) / width)
                        invalidate()

                    } else if (mode == TimelineMode.USER_FLING) {
                        // When a fling has run out, its end is announced here and the view returns
                        // to DEFAULT.
                        userScrollFinishedData.postValue(Event(Unit))
                        mode = TimelineMode.DEFAULT
                    }

                    // Passes the visible time window, widened on the left by one tile's duration:
                    // position 10000, visibleDuration 5000 and 300 per tile give 7200..12500.
                    previewGenerator?.setListener(LongRange(
                            position - visibleDuration/2 - previewWidth * visibleDuration / width,
                            position + visibleDuration/2))


                    // sortedBy on a Boolean puts false first and is stable, so the selected bit is
                    // drawn last, over its neighbours, while the rest keep list order. The
                    // selected entry is swapped for the edited copy so that live trims are drawn.
                    bits?.sortedBy { it.id == selectedBitData.value?.id }?.forEach butit@{ it ->
                        val bit = if (it.id == selectedBitData.value?.id) selectedBitData.value!! else it
                        // base on start pos
                        val startLength = totalLength(bits!!.subList(0, bits!!.indexOfFirst { it.id == bit.id }))
                        // startLength and computeBitRange both count earlier bits through
                        // totalLength, so an in-progress trim moves every bit after the selection.
                        val bitRect = computeBitRange(bit)

                        // Bits lying wholly right of the view, or ending more than one tile left
                        // of it, are skipped.
                        if (bitRect.start > width || bitRect.endInclusive < -previewWidth) {
                            return@butit
                        }

                        // Clipping to the bit's rounded rect trims the partial tiles and the
                        // corners.
                        clipPath.reset()
                        clipPath.addRoundRect(bitRect.start, topOffset.toFloat(), bitRect.endInclusive, topOffset + previewHeight.toFloat(), cornerRadius, cornerRadius, Path.Direction.CW)

                        canvas?.save()
                        canvas?.clipPath(clipPath)

                        // A start far off-screen jumps ahead by whole tiles while keeping the
                        // tiles aligned to the bit's start. Kotlin's % keeps the sign, so start
                        // -250 with 60-wide tiles gives x -10, which is start + 4 tiles.
                        var x = if (bitRect.start < -previewWidth) {
                            bitRect.start % previewWidth
                        } else bitRect.start

                        var offset = 0L
                        // During a left-handle drag, trimStartOffset holds the mediaStartOffset
                        // from when the drag began. Shifting x left by the change in offset, and
                        // adding the change back in bitPosition, makes each tile read the media
                        // time it had at drag start while its screen place moves with the trim.
                        if (bit.id == selectedBitData.value?.id && mode == TimelineMode.LEFT_DURATION_CONTROL && bit.mediaStartOffset != trimStartOffset) {
                            offset += (bit.mediaStartOffset - trimStartOffset)
                            x -= (offset / scalePerPixel).toFloat()
                        }
                        // No tiles are drawn during a pinch; the bit is filled with the
                        // placeholder below instead. Otherwise the loop stops at the view's right
                        // edge or at the bit's end.
                        while (x < width && x <= bitRect.endInclusive && !scaleDetector.isInProgress) {
                            // framePosition is the timeline time at this tile's left edge.
                            // bitPosition turns it into a media time within the bit, which is
                            // clamped to 0..media.duration before fetching.
                            val framePosition = position - ((width / 2 - x) * scalePerPixel).toLong()
                            val bitPosition = framePosition - startLength + offset + (if (bit.id == selectedBitData.value?.id && mode == TimelineMode.LEFT_DURATION_CONTROL) trimStartOffset else bit.mediaStartOffset)

                            val media = mediaList!!.firstOrNull { it.id == bit.mediaRef }
                            // The last argument only posts an invalidate, so a frame delivered
                            // later leads to a redraw.
                            val bitmap = previewGenerator!!.getFrames(
                                    media!!,
                                    max(0L, min(media.duration, bitPosition)),
                                    framePosition,
                                    previewWidth,
                                    previewHeight,
                                    bit.position,
                                    { postInvalidate() })

                            drawRect.top = topOffset.toFloat()
                            drawRect.left = x
                            drawRect.right = x + previewWidth.toFloat()

                            // The rect is cut at the bit's end, so the final tile can be partial.
                            drawRect.right = min(bitRect.endInclusive, drawRect.right)
                            drawRect.bottom = drawRect.top + previewHeight.toFloat()

                            if (bitmap != null) {
                                // drawRect.right lies left of the bit only for tiles wholly before
                                // its start, which the trim shift can produce; those tiles get the
                                // dark overlay instead of the bitmap.
                                if (!bitRect.contains(drawRect.right)) {
                                    canvas?.drawRect(drawRect, overlayPaint)
                                } else {
                                    //last only
                                    if (x + previewWidth > bitRect.endInclusive) {
                                        // For a partial last tile, front-camera media are drawn
                                        // mirrored about the tile's center, so the crop takes the
                                        // bitmap's right part, which lands on the left after the
                                        // flip. With a 60-wide bitmap and a 30-wide rect the
                                        // source is 30..60, against 0..30 for other media.
                                        if (media.cameraFacing == CameraFacing.FRONT) {
                                            canvas?.save()
                                            canvas?.scale(-1f, 1f, drawRect.centerX() - .5f, previewHeight / 2 + topOffset.toFloat())
                                            bitmapSrcRect.left = (bitmap.width * (1f - drawRect.width() / previewWidth)).toInt()
                                            bitmapSrcRect.right = bitmap.width
                                        } else {
                                            bitmapSrcRect.left = 0
                                            bitmapSrcRect.right = (bitmap.width * (drawRect.width() / previewWidth)).toInt()
                                        }

                                        bitmapSrcRect.bottom = bitmap.height

                                        canvas?.drawBitmap(bitmap, bitmapSrcRect, drawRect, null)
                                        if (media.cameraFacing == CameraFacing.FRONT) {
                                            canvas?.restore()
                                        }
                                    } else {
                                        // Full front-camera tiles are mirrored about their own
                                        // center.
                                        if (media.cameraFacing == CameraFacing.FRONT) {
                                            canvas?.save()
                                            canvas?.scale(-1f, 1f, x + previewWidth / 2, previewHeight / 2 + topOffset.toFloat())
                                        }
                                        // Full tiles are drawn at the bitmap's own size, so only a
                                        // bitmap of previewWidth by previewHeight fills the tile
                                        // exactly.
                                        canvas?.drawBitmap(bitmap, x, topOffset.toFloat(), null)
                                        if (media.cameraFacing == CameraFacing.FRONT) {
                                            canvas?.restore()
                                        }
                                    }
                                }
                            } else {
                                canvas?.drawRect(drawRect, placeholderPaint)
                            }

                            x += previewWidth.toFloat()
                        }

                        drawRect.set(bitRect.start, topOffset.toFloat(), bitRect.endInclusive, topOffset + previewHeight.toFloat())

                        // During a pinch, the placeholder fill stands in for the skipped tiles; it
                        // is drawn before restore so it stays clipped to the rounded shape.
                        if (scaleDetector.isInProgress)
                            canvas?.drawRoundRect(drawRect, cornerRadius, cornerRadius, placeholderPaint)
                        canvas?.restore()

                        canvas?.drawRoundRect(drawRect, cornerRadius, cornerRadius, if (bit.id == selectedBitData.value?.id) selectedBorderPaint else borderPaint)
                        if (bit.id == selectedBitData.value?.id) {
                            canvas?.drawRect(drawRect, selectedBorderPaint)
                            selectedBorderPaint.style = Paint.Style.FILL_AND_STROKE

                            var left = drawRect.left
                            // Left handle: a square block ending at the bit's left edge, then the
                            // same block shifted left by cornerRadius and drawn rounded, so the
                            // outer side is rounded and the inner side meets the border squarely.
                            handleRect.set(left - handleWidth + cornerRadius, topOffset.toFloat(), left, previewHeight + topOffset.toFloat())
                            canvas?.drawRoundRect(handleRect, 0f, 0f, selectedBorderPaint)
                            handleRect.offset(-cornerRadius, 0f)
                            canvas?.drawRoundRect(handleRect, cornerRadius, cornerRadius, selectedBorderPaint)

                            if (leftArrowIcon != null) {
                                // Offsetting by the difference of centers moves the icon from
                                // wherever the last frame left it. The half-radius nudge puts its
                                // center at left - handleWidth/2, the middle of the handle's full
                                // width.
                                leftArrowIcon.bounds.offset((handleRect.centerX() + cornerRadius/2f - leftArrowIcon.bounds.centerX()).toInt(), 0)
                            }
                            if (canvas != null) {
                                leftArrowIcon?.draw(canvas)
                            }

                            left = drawRect.right
                            // The right handle mirrors the left, and its icon ends up centered at
                            // right + handleWidth/2.
                            handleRect.set(left, topOffset.toFloat(), left + handleWidth - cornerRadius, previewHeight + topOffset.toFloat())
                            canvas?.drawRect(handleRect, selectedBorderPaint)
                            handleRect.offset(cornerRadius, 0f)
                            canvas?.drawRoundRect(handleRect, cornerRadius, cornerRadius, selectedBorderPaint)

                            if (rightArrowIcon != null) {
                                rightArrowIcon.bounds.offset((handleRect.centerX() - cornerRadius / 2f - rightArrowIcon.bounds.centerX()).toInt(), 0)
                            }
                            if (canvas != null) {
                                rightArrowIcon?.draw(canvas)
                            }

                            // Restored so that the next border stroke is not filled.
                            selectedBorderPaint.style = Paint.Style.STROKE
                        }
                    }
                }

                if (mode == TimelineMode.CAPTURE_VIDEO) {

                    // The strip runs from the screen x where the existing content ends to the
                    // center line, where the recording head sits.
                    val startX = width / 2 - (position - totalDuration) * (width.toFloat() / visibleDuration)
                    val endX = width /2f

                    var x = startX

                    clipPath.reset()
                    clipPath.addRoundRect(startX,
                            topOffset.toFloat(), endX, topOffset + previewHeight.toFloat(),
                            cornerRadius, cornerRadius, Path.Direction.CW)
                    canvas?.save()
                    canvas?.clipPath(clipPath)

                    var captureIndex = 0


                    // Tiles left of the view are skipped whole: x -250 with 60-wide tiles starts
                    // at capture frame 4, with x at -10.
                    if (x < -previewWidth) {
                        captureIndex = (abs(x) / previewWidth).toInt()
                        x %= previewWidth
                    }

                    while (x <= endX) {
                        // Capture thumbnails are fetched by sequence index, one for each tile
                        // width.
                        val bitmap = previewGenerator!!.getFrame(captureIndex)

                        drawRect.top  = topOffset.toFloat()
                        drawRect.left = x
                        drawRect.right = endX
                        drawRect.bottom = topOffset + previewHeight.toFloat()

                        if (bitmap != null) {
                            // The last tile is cut at the center line, taking the matching left
                            // part of the bitmap.
                            if (x + previewWidth > endX) {
                                bitmapSrcRect.left = 0
                                bitmapSrcRect.right = (bitmap.width * (drawRect.width() / previewWidth)).toInt()
                                bitmapSrcRect.bottom = bitmap.height

                                canvas?.drawBitmap(bitmap, bitmapSrcRect, drawRect, null)
                            } else {
                                canvas?.drawBitmap(bitmap, x, topOffset.toFloat(), null)
                            }
                        } else {
                            canvas?.drawRect(drawRect, placeholderPaint)
                        }

                        x += previewWidth
                        captureIndex ++
                    }
                    canvas?.restore()

                    drawRect.set(startX, topOffset.toFloat(), endX,topOffset +previewHeight.toFloat())
                    canvas?.drawRoundRect(drawRect, cornerRadius, cornerRadius, borderPaint)

                    // Requests another frame every time, so the strip and the elapsed duration
                    // keep updating for as long as capture mode lasts.
                    invalidate()
                }
            }
        }

        if (mode != TimelineMode.CAPTURE_VIDEO) {
            addIcon?.let {
                // Screen x where the content ends.
                val endPosition = width / 2 + (totalDuration - position) * (width.toFloat() / visibleDuration)
                val left =  if (bits != null && bits!!.isNotEmpty()) {
                    // The icon is placed half an icon after the content's end when more than two
                    // icon heights remain to the right, and is otherwise pinned 1.5 heights from
                    // the right edge; with no bits it is centered. With width 1000 and a 110 icon,
                    // an end at 600 gives left 655, while an end at 900 gives 835.
                    if (width - endPosition > it.bounds.height() * 2f) {
                        endPosition + it.bounds.height() * .5f
                    } else {
                        width - it.bounds.height() * 1.5f
                    }
                } else {
                    width/2 - it.bounds.height() * .5f
                }

                it.bounds.left = left.toInt()
                // The icon is square: its width is taken from the height set in onSizeChanged.
                it.bounds.right = it.bounds.left + it.bounds.height()
                it.draw(canvas!!)
            }
        }

        super.onDraw(canvas)
    }

    /**
     * Maps the bit's time span to screen x around the center. Width 1000, visibleDuration 5000,
     * position 2000 and a 3000-long bit starting at 1000 give 300..900, less itemGap unless it is
     * the last bit outside capture mode. The bit's id must be in bits, or indexOfFirst returns -1
     * and subList throws.
     */
    fun computeBitRange(bit: Bit): ClosedRange<Float> {
        val bitIndex = bits!!.indexOfFirst { it.id == bit.id }
        var startLength = totalLength(bits!!.subList(0, bitIndex))
        val start = (width / 2) - (position - startLength) * (width.toFloat() / visibleDuration)
        var end = (width / 2) + (bit.length - position + startLength) * (width.toFloat() / visibleDuration)
        end -= if (bitIndex == bits!!.size - 1 && mode != TimelineMode.CAPTURE_VIDEO) 0f else itemGap.toFloat()
        return start..end
    }

    /**
     * Every size comes from the height: for h 200, tiles are 170 high, itemWidth is 140, itemGap
     * 20, handleWidth 40 and topOffset 15, the corner radius and handle slop are 20, and strokes
     * are 8.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Recomputing the tile size here means setViewPort and the first layout can happen in
        // either order.
        updatePreviewSize(h)

        itemWidth = (h * .7f).toInt()
        itemGap = (h * .1f).toInt()
        handleWidth = (h * .2f).toInt()
        topOffset = (h * .075f).toInt()
        cornerRadius = (h * .1f)
        handleTouchSlop = (h * .1f)

        borderPaint.strokeWidth = (h * .04f)
        selectedBorderPaint.strokeWidth = borderPaint.strokeWidth

        addIcon?.run {
            // The add icon is 0.55h tall and vertically centered, from 0.225h to 0.775h.
            bounds.top = (h * .45f/2).toInt()
            bounds.bottom = (h * .55f + h * .45f / 2).toInt()
        }
        if (leftArrowIcon != null && rightArrowIcon != null) {
            // The arrow icons are 0.2h tall, starting at 0.4h, and take their width from the right
            // icon's intrinsic aspect ratio. Left 0 is only a base, which onDraw's offset moves.
            leftArrowIcon.bounds.top = (h * 0.8f/2).toInt()
            leftArrowIcon.bounds.bottom = (h * 0.8f / 2 + h * .2f).toInt()
            leftArrowIcon.bounds.left = 0
            leftArrowIcon.bounds.right = (leftArrowIcon.bounds.height() * rightArrowIcon.intrinsicWidth.toFloat() / rightArrowIcon.intrinsicHeight).toInt()
            rightArrowIcon.bounds.set(leftArrowIcon.bounds)
        }

        if (w != 0) {
            scalePerPixel = (visibleDuration.toFloat()) / w
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
            if (mode == TimelineMode.LOCKED) {
            }
        }

        // A locked view refuses the whole gesture, so none of its later events reach this view.
        if (mode == TimelineMode.LOCKED) return false

        // Only an idle timeline handles the add icon; the tap is consumed and never reaches the
        // detectors.
        if (event.actionMasked == MotionEvent.ACTION_UP && mode == TimelineMode.DEFAULT) {
            if (addIcon?.bounds?.contains(event.x.toInt(), event.y.toInt()) == true && addIcon?.bounds?.contains(downX.toInt(), downY.toInt()) == true) {
                addVideoData.postValue(Event(Unit))
                return true
            }
        }

        // With no data, every event is consumed and nothing else happens, so scrolling and zooming
        // are inert.
        if (bits.isNullOrEmpty()) return true

        if (mediaList.isNullOrEmpty()) return true

        val bit = selectedBitData.value

        var handled = false
        // Handle hits only count inside the preview band vertically; a drag once started follows
        // the finger outside it too.
        if (bit != null && (event.actionMasked != MotionEvent.ACTION_DOWN || !(event.y < topOffset || event.y > topOffset + previewHeight))) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val range = computeBitRange(bit)
                    // The left zone spans from handleWidth plus slop outside the bit's start to
                    // slop inside it: start 300, handle 40 and slop 20 give 240..320. The right
                    // zone mirrors this around the end. A down anywhere else falls through to the
                    // detectors, and trimStartOffset keeps the starting offset for onDraw's tile
                    // shift.
                    if (event.x > range.start - handleWidth - handleTouchSlop && event.x < range.start + handleTouchSlop) {
                        mode = TimelineMode.LEFT_DURATION_CONTROL
                        trimStartOffset = bit.mediaStartOffset
                        touchX = event.x
                        handled = true
                    } else if (event.x > range.endInclusive - handleTouchSlop && event.x < range.endInclusive + handleWidth + handleTouchSlop) {
                        mode = TimelineMode.RIGHT_DURATION_CONTROL
                        touchX = event.x
                        handled = true
                    }
                }
                MotionEvent.ACTION_MOVE -> {

                    fun control() {
                        //movable part
                        val durationChange = ((touchX - event.x) * scalePerPixel).toLong()
                        val media = mediaList!!.firstOrNull { it.id == bit.mediaRef }
                        val newDuration = if (bit.length - durationChange < visibleDuration * 0.05f)
                            (visibleDuration * 0.05f).toLong()
                        else if (bit.length - durationChange > media!!.duration - bit.mediaStartOffset)
                            media.duration - bit.mediaStartOffset
                        else bit.length - durationChange

                        // bit is the selection copy, so only it changes. totalRemainingLength
                        // reads the list's own instances, so it uses the selected bit's end as the
                        // list still has it.
                        if (bit.length != newDuration) {
                            val change = bit.length - newDuration
                            bit.length = newDuration

                            val bitIndex = bits!!.indexOfFirst { it.id == selectedBitData.value?.id }
                            val _bits = bits!!.subList(0, bitIndex + 1)
                            val totalRemainingLength = _bits.map { it.length }.sum()


                            // If the center would sit past that end less the change, the scroller
                            // springs to 10% of visibleDuration before totalRemainingLength (its
                            // min and max are both maxX); if the center is merely close, position
                            // jumps there directly.
                            if (totalRemainingLength - change < position) {
                                val startX = (position * width / visibleDuration).toInt()
                                val maxX = ((totalRemainingLength - visibleDuration * 0.05f * 2 )* width / visibleDuration).toInt()
                                scroller.springBack(startX, 0, maxX, maxX, 0, 0)
                            } else if (totalRemainingLength < position + visibleDuration * 0.05f * 2) {
                                updatePosition(totalRemainingLength - (visibleDuration * 0.05f * 2).toLong())
                            }
                        }

                    }

                    fun append() {
                        val durationChange = ((touchX - event.x) * scalePerPixel).toLong()

                        val media = mediaList!!.firstOrNull { it.id == bit.mediaRef }
                        // Dragging left lowers mediaStartOffset to reveal earlier media and
                        // lengthens the bit by the same amount; the offset is clamped to
                        // 0..media.duration minus 5% of visibleDuration. position moves by the
                        // change too, so content after the bit stays put on screen: at 5 units per
                        // pixel, a 10 px left drag takes offset 1000 to 950, with length and
                        // position each +50.
                        val newMediaStartOffset = if (bit.mediaStartOffset - durationChange < 0)
                            0L
                        else if ((bit.mediaStartOffset - durationChange).toFloat() > media!!.duration - visibleDuration * 0.05f)
                            media.duration - (visibleDuration * 0.05f).toLong()
                        else bit.mediaStartOffset - durationChange

                        if (bit.mediaStartOffset != newMediaStartOffset) {
                            val change = bit.mediaStartOffset - newMediaStartOffset
                            updatePosition(position + change)
                            // position is kept at 0 or above.
                            if (position < 0) updatePosition(0)
                            bit.length += change
                            bit.mediaStartOffset = newMediaStartOffset
                        }
                    }

                    when (mode) {
                        TimelineMode.LEFT_DURATION_CONTROL -> {
                            append()
                            touchX = event.x
                            invalidate()
                            handled = true
                        }
                        TimelineMode.RIGHT_DURATION_CONTROL -> {
                            control()
                            touchX = event.x
                            invalidate()
                            handled = true
                        }
                        TimelineMode.REORDER -> {
                            touchX = event.x
                            invalidate()
                            handled = true
                        }
                        else -> {
                            // With a selection, moves during a running scroller animation are
                            // consumed here and kept from the detectors.
                            if (!scroller.isFinished) {
                                touchX = event.x
                                handled = true
                            }
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {

                    fun reorder() {
                        mode = TimelineMode.DEFAULT

                        val currentIndex = bits!!.indexOfFirst { it.id == selectedBitData.value?.id }
                        // Same slot arithmetic as the reorder drawing, truncated to an index.
                        val reorderIndex = max(0f, min(bits!!.size.toFloat() - 1,
                                bitScrollIndex + (touchX - (width/2)) /itemWidth)).toInt()
                        if (currentIndex != reorderIndex) {


                            // Observers get the index before the list is rebuilt.
                            reorderSelectedBitData.value = reorderIndex

                            // Removing first and then inserting puts the bit at exactly
                            // reorderIndex: moving index 3 to 1 in A,B,C,D gives A,D,B,C. setBits
                            // then re-copies the selection from the new list.
                            val items = bits!!.toMutableList()
                            items.removeAt(currentIndex)
                            items.add(reorderIndex, selectedBitData.value!!)
                            setBits(items)
                        }

                        // Centers the view on the moved bit's new start, the sum of lengths before
                        // it, even when the order is unchanged, then clears the selection.
                        val _bits = bits!!.subList(0, reorderIndex)
                        val remainingLength = _bits.map { it.length }.sum()

                        updatePosition(remainingLength)

                        selectedBitData.value = null
                        invalidate()
                        handled = true
                    }

                    // Ends a handle drag by publishing the edited copy; the list and totalDuration
                    // stay as they were until new data arrives.
                    fun control() {
                        mode = TimelineMode.DEFAULT
                        updateSelectedBitData.value = selectedBitData.value!!
                        invalidate()
                        handled = true
                    }

                    when (mode) {
                        TimelineMode.LEFT_DURATION_CONTROL,
                        TimelineMode.RIGHT_DURATION_CONTROL -> control()

                        TimelineMode.REORDER -> reorder()
                        else -> {
                        }
                    }
                }
            }
        }

        // Handle and reorder events that were handled never reach the detectors, so a handle drag
        // cannot also scroll.
        if (handled) return true
        scaleDetector.onTouchEvent(event)
        // This runs after the scale detector, so on ACTION_UP onFling has already set USER_FLING
        // before the check below.
        gestureDetector.onTouchEvent(event)

        if (event.actionMasked == MotionEvent.ACTION_UP) {
            // && binds tighter than ||, so a scroll always ends here, but a fling only once its
            // scroller is done; otherwise onDraw announces the end.
            if (mode == TimelineMode.USER_SCROLL || mode == TimelineMode.USER_FLING && scroller.isFinished) {
                mode = TimelineMode.DEFAULT
                userScrollFinishedData.postValue(Event(Unit))
            }
            // Overscroll from onScroll is undone by springing back into 0..maxX, which onDraw
            // animates.
            if (position < 0 || position > totalDuration) {
                val startX: Int = (position * width / visibleDuration).toInt()
                val maxX: Int = ((totalDuration * width) / visibleDuration).toInt()
                scroller.springBack(startX, 0, 0, maxX, 0, 0)
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
        return true
    }

    /**
     * Uses the current height, which is 0 before layout; onSizeChanged then recomputes the tile
     * size.
     */
    fun setViewPort(viewport: Viewport) {
        this.viewport = viewport
        updatePreviewSize(height)
    }

    /**
     * Media are stored before setBits, which invalidates, so the next draw finds each bit's media.
     */
    fun setData(mediaList: List<Media>, bitList: List<Bit>) {
        this.mediaList = mediaList
        setBits(bitList)
    }

    private fun setBits(bits: List<Bit>?) {
        this.bits = bits
        // The selection is kept only if a bit with the same id is still in the new list, as a copy
        // of that list's instance: the handle drags change the selection, not the list's bits.
        this.selectedBitData.value = this.bits?.firstOrNull { it.id == selectedBitData.value?.id }?.copy()
        // A kept selection's copy supplies its length through totalLength; it was just copied from
        // the new list, so the total matches the list.
        totalDuration = if (bits != null) totalLength(bits) else 0L
        // New bits end any capture: capturing is cleared, mode returns to DEFAULT and the elapsed
        // duration resets.
        if (capturing) {
            capturing = false
            mode = TimelineMode.DEFAULT
            capturingVideoDurationData.value = 0L
        }

        invalidate()
    }

    /**
     * The only writer of position. MutableLiveData.value must be set on the main thread, so this
     * must be called there.
     */
    private fun updatePosition(p: Long) {
        position = p
        positionData.value = p
    }

    /**
     * Sums lengths, substituting the selection copy for the entry with its id: lengths 1000 and
     * 2000, with the second's copy trimmed to 2500, give 3500. An empty list gives 0.
     */
    fun totalLength(it: List<Bit>): Long {
        return it.map { if (it.id == this.selectedBitData.value?.id) this.selectedBitData.value!! else it }.map { bit -> bit.length }.sum()
    }

    /**
     * Tiles are 85% of the height, with the viewport's aspect ratio: height 200 and a 9:16 ratio
     * give about 170 by 95. Without a viewport both values stay unchanged.
     */
    fun updatePreviewSize(height: Int) {
        viewport?.let {
            previewHeight = (height * 0.85f).toInt()
            previewWidth = ((previewHeight * it.kind.widthRatio) / it.kind.heightRatio).toInt()
        }
    }

    /**
     * No clamping: any time, even one past either end, is accepted and published.
     */
    fun seekTo(position: Long) {
        updatePosition(position)
        invalidate()
    }
}
