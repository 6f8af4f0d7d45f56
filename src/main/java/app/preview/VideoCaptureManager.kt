/*
 * Drives a Camera2 preview on an AutoFitTextureView and sets up a MediaRecorder for H.264/AAC MP4
 * clips. Control runs from surfaceTextureListener to openCamera, which picks the camera and the
 * video and preview sizes and then asks CameraManager to open the device.
 * deviceStateCallback.onOpened then builds the preview session, whose onConfigured calls start to
 * begin the repeating preview. A one-permit semaphore is taken in openCamera and given back by a
 * device callback or by a failure path, so closeCamera and switchCamera wait for any open in
 * flight. activity, textureView and viewport must be set before a camera opens, and
 * prepareRecorder relies on the recorder, videoSize and sensorOrientation that openCamera leaves
 * behind.
 */
package app.preview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.CamcorderProfile
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import app.common.event.Event
import app.timeline.coroutines.CoroutineUtils
import app.image.SizeAreaComparator
import app.media.file.path.FilePathUtil
import com.fenvivo.R
import com.fenvivo.models.CameraFacing
import com.fenvivo.models.Viewport
import com.fenvivo.ui.timeline.widgets.AutoFitTextureView
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.channels.ReceiveChannel
import timber.log.Timber
import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * Manages the camera preview and the [MediaRecorder] used for capturing clips.
 */
class VideoCaptureManager(val filePathUtil: FilePathUtil) {
    /**
     * Payload type carried by capturedEvents: the clip's file path and the facing it was shot
     * with.
     */
    data class VideoCapturedEvent(val path: String, val cameraFacing: CameraFacing)

    /**
     * prepareRecorder fills this in only when it is null or empty, so a path that is already set
     * is reused by later prepares.
     */
    @JvmField var outputPath: String? = null
    /**
     * A new recorder is made on each openCamera and released and nulled in closeCamera; while it
     * is null, prepareRecorder configures nothing.
     */
    @JvmField var recorder: MediaRecorder? = null
    @JvmField var isActive = false
    @JvmField var listener: ThumbnailExtractor? = null
    lateinit var activity: Activity
    lateinit var textureView: AutoFitTextureView
    @JvmField var displayWidth = 0
    @JvmField var displayHeight = 0
    @JvmField var deviceRotation = 0
    @JvmField var previewRotation = 0
    @JvmField var progressEvents: ReceiveChannel<Unit>? = null
    /**
     * Set when openCamera runs before viewport is initialized; any later openCamera or closeCamera
     * clears it.
     */
    @JvmField var cameraOpenPending = false

    /**
     * Its kind supplies the aspect ratio and the square and vertical flags used for size choice
     * and the orientation hint; openCamera is deferred until it is set.
     */
    lateinit var viewport: Viewport
    @JvmField var cameraDevice: CameraDevice? = null
    @JvmField var captureSession: CameraCaptureSession? = null
    /**
     * Set by openCamera; configureTransform and createCameraPreviewSession read it, so calling
     * them before the first open throws for an uninitialized lateinit.
     */
    lateinit var previewSize: Size
    lateinit var videoSize: Size
    @JvmField var backgroundThread: HandlerThread? = null
    /**
     * Passed to the camera open, session creation and repeating request; when it is null, camera2
     * posts those callbacks to the calling thread's looper.
     */
    @JvmField var backgroundHandler: Handler? = null
    /**
     * Rebuilt for each new preview session; start adds control mode to it and submits it.
     */
    lateinit var previewRequestBuilder: CaptureRequest.Builder
    /**
     * Sensor rotation in degrees, 0 when the key is missing; prepareRecorder sets an orientation
     * hint only for 90 or 270.
     */
    var sensorOrientation = 0
    @JvmField val previewEvents = MutableLiveData<Event<Unit>>()
    @JvmField val capturedEvents = MutableLiveData<Event<VideoCapturedEvent>>()
    @JvmField val errorEvents = MutableLiveData<Event<String>>()
    @JvmField var cameraFacing = CameraFacing.FRONT
    /**
     * Null when no AVC encoder is found; chooseVideoSize then accepts every size, while
     * prepareRecorder treats 60 fps as unsupported.
     */
    val videoCapabilities: MediaCodecInfo.VideoCapabilities?

    init {
        // video capabilities.
        val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        // findEncoderForFormat returns only a codec name, or null, so the find matches it back to
        // its MediaCodecInfo to read the AVC capabilities.
        val format = MediaFormat()
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC)
        val availableCodecs = codecList.findEncoderForFormat(format)
        val codecInfo = codecList.codecInfos.find { it.name == availableCodecs }
        videoCapabilities = codecInfo?.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)?.videoCapabilities
    }

    /**
     * [TextureView.SurfaceTextureListener] handles several lifecycle events on a [TextureView].
     */
    val surfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {

        // The camera is opened only once the surface exists, sized to the view's current width and
        // height.
        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            openCamera(width, height)
        }

        // A resize recomputes the transform only; the camera and previewSize stay as they are.
        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            configureTransform(width, height)
        }

        // Returning true lets the TextureView release the SurfaceTexture itself; the camera is not
        // closed here.
        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true
        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
    }

    /**
     * A [Semaphore] guarding the opening and closing of the camera.
     */
    val cameraLock = Semaphore(1)

    @SuppressLint("MissingPermission")
    fun openCamera(width: Int, height: Int) {
        // Before the viewport is known, no size can be chosen, so the request is only recorded in
        // cameraOpenPending.
        if (!::viewport.isInitialized) {
            cameraOpenPending = true
            return
        }
        cameraOpenPending = false
        if (activity.isFinishing) {
            return
        }
        val manager =
            activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // Waits up to 2.5 s for the single permit; on success the permit stays held until a
            // device callback or a catch block below gives it back.
            if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }

            // default to the selected camera facing or the first available one.
            var cameraId: String? = manager.cameraIdList.firstOrNull {
                // A camera whose LENS_FACING is external or missing never matches, so only front
                // and back lenses are chosen here.
                val characteristics = manager.getCameraCharacteristics(it)
                when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> cameraFacing == CameraFacing.FRONT
                    CameraCharacteristics.LENS_FACING_BACK -> cameraFacing == CameraFacing.BACK
                    else -> false
                }
            }
            // if none was found
            if (cameraId == null) {
                // Falls back to the first listed id whatever its facing, while cameraFacing keeps
                // the requested value.
                cameraId = manager.cameraIdList[0]
            }
            cameraId?.let {
                val characteristics = manager.getCameraCharacteristics(cameraId!!)
                val map = characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
                ) ?: throw RuntimeException("Cannot get available preview/video sizes")
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
                // chooseVideoSize parses this id as an integer to look up its CamcorderProfile.
                videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder::class.java), cameraId!!)
                previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture::class.java), width, height)
                val orientation = activity.resources.configuration.orientation
                // Stream sizes are landscape, so in portrait the view's ratio is swapped: a
                // 1920x1080 preview gives the view a 1080:1920 ratio.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    textureView.setAspectRatio(previewSize.width, previewSize.height)
                } else {
                    textureView.setAspectRatio(previewSize.height, previewSize.width)
                }
                // Must follow the assignment of previewSize, which configureTransform reads.
                configureTransform(width, height)
                recorder = MediaRecorder()
                // The device callbacks run on the camera thread, so a close on the main thread can
                // wait for them.
                manager.openCamera(it, deviceStateCallback, backgroundHandler)
            }
        } catch (e: CameraAccessException) {
            // no device callback will come to give back the permit taken above
            cameraLock.release()
            CoroutineUtils.showToast(activity, "Cannot access the camera.")
            activity.finish()
        } catch (e: NullPointerException) {
            cameraLock.release()
            val msg = activity.getString(R.string.camera_error)
            errorEvents.value = Event(msg)
        } catch (e: InterruptedException) {
            // The interrupt comes from tryAcquire before a permit is held, so nothing is released.
            throw RuntimeException("Interrupted while trying to lock camera opening.")
        }
    }

    /**
     * Blocks with no timeout until the permit is free, so it waits for any open in flight before
     * tearing down the session, device and recorder; finally always returns the permit.
     */
    fun closeCamera() {
        cameraOpenPending = false
        try {
            cameraLock.acquire()
            closePreviewSession()
            cameraDevice?.close()
            cameraDevice = null
            recorder?.release()
            recorder = null
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.", e)
        } finally {
            cameraLock.release()
        }
    }

    /**
     * Configures the necessary [Matrix] transformation to `textureView`.
     * This method should be called after the camera preview size is determined
     * and also the size of `textureView` is fixed.
     *
     * @param viewWidth  The width of `textureView`
     * @param viewHeight The height of `textureView`
     */
    fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val display = activity.windowManager.defaultDisplay
        val rotation = display.rotation
        val matrix = Matrix()
        val viewRect = RectF(
            0f,
            0f,
            viewWidth.toFloat(),
            viewHeight.toFloat()
        )
        // Width and height are swapped because the preview buffer is landscape while the view rect
        // is laid out for the current display.
        val bufferRect = RectF(
            0f,
            0f,
            previewSize.height.toFloat(),
            previewSize.width.toFloat()
        )
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // For ROTATION_0 and ROTATION_180 the matrix stays identity, which clears any transform
        // set at an earlier rotation.
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // The larger ratio makes the buffer cover the view; e.g. a 1920x1080 view with a
            // 1280x720 preview gives max(1080/720, 1920/1280) = 1.5.
            val scale = max(
                viewHeight.toFloat() / previewSize.height,
                viewWidth.toFloat() / previewSize.width
            )
            with(matrix) {
                postScale(scale, scale, centerX, centerY)
                // ROTATION_90 (1) gives 90*(1-2) = -90 degrees and ROTATION_270 (3) gives +90,
                // turning the image back upright about the view center.
                postRotate(
                    (90 * (rotation - 2)).toFloat(),
                    centerX,
                    centerY
                )
            }
        }
        textureView.setTransform(matrix)
    }

    /**
     * The calls below follow MediaRecorder's required order: sources, then output format, then
     * file, encoders and sizes, with prepare last, which can throw IOException.
     */
    @Throws(IOException::class)
    fun prepareRecorder() {
        val cameraActivity = activity
        if (outputPath.isNullOrEmpty()) {
            outputPath =
                filePathUtil.buildVideoPath("${System.currentTimeMillis()}.mp4")
        }
        val display = cameraActivity.windowManager.defaultDisplay
        val rotation = display.rotation
        val sensorRotation = sensorOrientation
        // Only sensors mounted at 90 or 270 get an orientation hint; any other value keeps the
        // recorder's default.
        if (sensorRotation == 90) {
            recorder?.let {
                var hint = 0
                // reverse viewport to follow the rotation of the camera sensor
                if (!viewport.kind.isSquare) {
                    when (rotation) {
                        Surface.ROTATION_0, Surface.ROTATION_90 -> {
                            if (viewport.kind.isVertical) {
                                hint = 90
                            }
                        }
                        Surface.ROTATION_180, Surface.ROTATION_270 -> {
                            hint = if (viewport.kind.isVertical) {
                                90
                            } else {
                                180
                            }
                        }
                    }
                } else {
                    // Square viewports use the table by display rotation, e.g. ROTATION_90 gives
                    // 0; SparseIntArray.get returns 0 for a missing key.
                    hint = hintsFor90Sensor[rotation]
                }
                it.setOrientationHint(hint)
            }
        } else if (sensorRotation == 270) {
            recorder?.let {
                var hint = 0
                // reverse viewport to follow the rotation of the camera sensor.
                if (!viewport.kind.isSquare) {
                    when (rotation) {
                        Surface.ROTATION_0, Surface.ROTATION_90 -> {
                            if (viewport.kind.isVertical) {
                                hint = 270
                            }
                        }
                        Surface.ROTATION_180, Surface.ROTATION_270 -> {
                            hint = if (viewport.kind.isVertical) {
                                270
                            } else {
                                180
                            }
                        }
                    }
                } else {
                    hint = hintsFor270Sensor[rotation]
                }
                it.setOrientationHint(hint)
            }
        }
        // 60 fps is used only when the AVC encoder reports this exact size at that rate; a missing
        // encoder counts as unsupported.
        val isVideoSizeAndRateSupported = videoCapabilities?.areSizeAndRateSupported(videoSize.width, videoSize.height, 60.0) ?: false
        recorder?.let {
            it.setAudioSource(MediaRecorder.AudioSource.MIC)
            it.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            it.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            it.setOutputFile(outputPath)
            // 10,000,000 bit/s for video, whichever frame rate is chosen.
            it.setVideoEncodingBitRate(10000000)
            if (isVideoSizeAndRateSupported)
                it.setVideoFrameRate(60)
            else
                it.setVideoFrameRate(30)
            // Audio is 48 kHz, two channels, AAC at 1,536,000 bit/s.
            it.setAudioSamplingRate(48000)
            it.setAudioChannels(2) // stereo
            it.setAudioEncodingBitRate(1536000)
            it.setVideoSize(videoSize.width, videoSize.height)
            it.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            it.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            it.prepare()
        }
    }

    /**
     * Does nothing without an open device or an available texture; otherwise replaces any existing
     * session with one that targets only the preview surface.
     */
    fun createCameraPreviewSession() {
        cameraDevice?.let {
            if (!textureView.isAvailable) {
                return
            }
            try {
                closePreviewSession()
                val texture = textureView.surfaceTexture!!
                // The default buffer size makes the camera deliver frames at previewSize, which
                // configureTransform assumes.
                texture.setDefaultBufferSize(previewSize.width, previewSize.height)
                previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                val previewSurface = Surface(texture)
                previewRequestBuilder.addTarget(previewSurface)
                cameraDevice?.createCaptureSession(
                    listOf(previewSurface),
                    object : CameraCaptureSession.StateCallback() {
                        // The session is stored before start runs, since start submits its request
                        // through captureSession.
                        override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                            captureSession = cameraCaptureSession
                            start()
                        }

                        // On failure only a toast is shown; captureSession stays null, so start
                        // would not submit a request.
                        override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                            CoroutineUtils.showToast(activity, "Failed")
                        }
                    },
                    backgroundHandler
                )
            } catch (e: CameraAccessException) {
                Timber.tag("VideoCaptureManager").e(e.toString())
            }
        }
    }

    /**
     * Safe to call repeatedly: with no session it only sets the field to null again.
     */
    fun closePreviewSession() {
        captureSession?.close()
        captureSession = null
    }

    /**
     * Starts the repeating preview request on the configured capture session.
     */
    fun start() {
        // Without an open device there is no session to drive, so it returns quietly.
        if (cameraDevice == null) {
            return
        }
        try {
            previewRequestBuilder.set(
                CaptureRequest.CONTROL_MODE,
                CameraMetadata.CONTROL_MODE_AUTO
            )
            val thread = HandlerThread("CameraPreview")
            thread.start()
            // Repeats the preview request with no capture callback, on the background handler;
            // nothing is sent when captureSession is null.
            captureSession?.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler)
        } catch (e: CameraAccessException) {
            Timber.tag("VideoCaptureManager").e(e.toString())
        }
    }

    fun setPreviewVisible(visible: Boolean) {
        // Hiding by alpha keeps the preview session and the surface alive.
        textureView.alpha = if (visible) 1.0f else 0.0f
    }

    fun switchCamera() {
        // closeCamera waits for any pending open to finish, so the facing is flipped only after
        // the old device is closed and before openCamera reads it.
        closeCamera()
        cameraFacing = if (cameraFacing == CameraFacing.FRONT)
            CameraFacing.BACK
        else
            CameraFacing.FRONT
        openCamera(textureView.width, textureView.height)
    }

    /**
     * A [CameraDevice.StateCallback] is called when the camera is opened, disconnected, or errors.
     */
    val deviceStateCallback: CameraDevice.StateCallback =
        object : CameraDevice.StateCallback() {
            override fun onOpened(cameraDevice: CameraDevice) {
                // Stored before createCameraPreviewSession because that method does nothing while
                // cameraDevice is null.
                this@VideoCaptureManager.cameraDevice = cameraDevice
                createCameraPreviewSession()
                configureTransform(textureView.width, textureView.height)
                // This gives back the permit taken in openCamera, so closeCamera and the next
                // openCamera can proceed, and a close waiting on this thread finds the device.
                cameraLock.release()
            }

            // Gives back the open permit and drops the device, so a later openCamera can proceed.
            override fun onDisconnected(cameraDevice: CameraDevice) {
                cameraLock.release()
                cameraDevice.close()
                this@VideoCaptureManager.cameraDevice = null
            }

            // Like a disconnect, but it also finishes the activity; the error code is not
            // inspected.
            override fun onError(cameraDevice: CameraDevice, error: Int) {
                cameraLock.release()
                cameraDevice.close()
                this@VideoCaptureManager.cameraDevice = null
                activity.finish()
            }
        }

    /**
     * Chooses the first video size that matches the viewport aspect ratio, fits the camera's
     * high-quality profile and is supported by the encoder at 30 fps. Otherwise, the first size
     * that fits the profile and is supported by the encoder is used.
     *
     * @param choices The list of available sizes
     * @param cameraId The id of the camera whose profile limits the size
     * @return The video size
     */
    fun chooseVideoSize(choices: Array<Size>, cameraId: String): Size {
        // The QUALITY_HIGH profile's frame width and height cap every size considered.
        val profile =
            CamcorderProfile.get(Integer.parseInt(cameraId), CamcorderProfile.QUALITY_HIGH)
        for (size in choices) {
            val wR = viewport.kind.getWidthRatio()
            val hR = viewport.kind.getHeightRatio()
            // Because max over min is used, 9:16 and 16:9 test alike: 1920x1080 passes as
            // 16*1080/9 = 1920, while 1440x1080 fails; a null capability accepts any size.
            if (size.width == max(wR, hR) * size.height / min(hR, wR) &&
                size.width <= profile.videoFrameWidth && size.height <= profile.videoFrameHeight &&
                videoCapabilities?.areSizeAndRateSupported(size.width, size.height, 30.0) ?: true
            ) {
                return size
            }
        }
        // Second pass drops the aspect test and takes the first size in choices order within the
        // profile and encoder limits.
        for (size in choices) {
            if (size.width <= profile.videoFrameWidth && size.height <= profile.videoFrameHeight &&
                videoCapabilities?.areSizeAndRateSupported(size.width, size.height, 30.0) ?: true
            ) {
                return size
            }
        }
        // Reached only when no size fits the profile and the encoder.
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /**
     * Given `choices` of `Size`s supported by a camera, chooses the smallest one whose width and
     * height are at least as large as the respective requested values, and whose aspect ratio matches with the specified value.
     *
     * @param choices     The list of sizes that the camera supports for the intended output class
     * @param width       The minimum desired width
     * @param height      The minimum desired height
     * @return The optimal `Size`, or an arbitrary one if none were big enough
     */
    fun chooseOptimalSize(
        choices: Array<Size>,
        width: Int,
        height: Int
    ): Size {
        // Unlike chooseVideoSize, the profile is looked up without a camera id.
        val profile =
            CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
        val sameAspect = ArrayList<Size>()
        for (size in choices) {
            val wR = viewport.kind.getWidthRatio()
            val hR = viewport.kind.getHeightRatio()

            if (size.width == max(wR, hR) * size.height / min(hR, wR) &&
                size.width <= profile.videoFrameWidth && size.height <= profile.videoFrameHeight) {
                sameAspect.add(size)
            }
        }
        // Collect the supported resolutions that are at least as big as the preview Surface
        val bigEnough = ArrayList<Size>()
        for (size in sameAspect) {
            // Sizes are landscape, so width is compared to the view's larger side and height to
            // its smaller; a 1080x2220 view needs at least 2220x1080.
            if (size.width >= max(width, height) && size.height >= min(height, width)) {
                bigEnough.add(size)
            }
        }

        return when {
            bigEnough.size > 0 -> {
                // Pick the smallest of those resolutions
                Collections.min(bigEnough, SizeAreaComparator())
            }
            // If none is big enough, the first matching aspect size in choices order is used,
            // whatever its size.
            sameAspect.size > 0 -> {
                sameAspect.first()
            }
            else -> {
                // Last resort ignores the aspect ratio and takes the first size within the profile
                // limits.
                for (size in choices) {
                    if (size.width <= profile.videoFrameWidth && size.height <= profile.videoFrameHeight) {
                        return size
                    }
                }
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
        }
    }

    companion object {
        // Orientation hints for square videos by display rotation, for sensors at 90 and 270 degrees.
        private val hintsFor90Sensor = SparseIntArray().apply {
            // At ROTATION_0 a 90-degree sensor gets hint 90, and each quarter turn of the display
            // lowers the hint by 90, wrapping modulo 360.
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }
        private val hintsFor270Sensor = SparseIntArray().apply {
            // The 270-degree sensor table starts at 270 and also drops by 90 per quarter turn,
            // down to 0 at ROTATION_270.
            append(Surface.ROTATION_0, 270)
            append(Surface.ROTATION_90, 180)
            append(Surface.ROTATION_180, 90)
            append(Surface.ROTATION_270, 0)
        }
    }
}
