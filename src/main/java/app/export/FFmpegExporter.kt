/*
 * Renders a project's bits into one MP4, or into several timed parts, by building one FilterGraph
 * and running it as a single ffmpeg command. export works in a fixed order: it sets totalLength
 * and the output files, derives an even canvas size, and adds the cover and one input per used
 * media. It then gives each bit its own copy of the streams and trims, mirrors, crops, scales and
 * pads it. Last it joins the bits, sets the frame rate, optionally cuts the result into parts, and
 * maps the outputs. The statistics callback registered in init reads totalLength and posts the
 * percentage to progress, which getProgress exposes.
 */
package app.export

import android.graphics.Rect
import android.util.Size

import androidx.lifecycle.LiveData

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.arthenica.mobileffmpeg.Statistics
import com.arthenica.mobileffmpeg.StatisticsCallback
import com.fenvivo.models.CameraFacing
import com.fenvivo.models.Media
import com.fenvivo.models.Position
import com.fenvivo.models.Project
import com.fenvivo.models.Viewport
import com.fenvivo.models.MediaType
import com.fenvivo.models.extensions.MediaExtensionsKt
import com.fenvivo.models.extensions.PositionExtensionsKt
import com.fenvivo.videoexport.FFMPEGOptions

import app.media.file.path.FilePathUtil
import app.ffmpeg.filter.ConcatFilter
import app.ffmpeg.filter.HFlipFilter
import app.ffmpeg.filter.PadFilter

import androidx.lifecycle.MutableLiveData
import timber.log.Timber

import java.io.File

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Holds two pieces of state shared by export and the statistics callback: the progress value and
 * the total length that percentages are measured against.
 */
class FFmpegExporter : Exporter {
    /**
     * Percentage of the current run, from 0 to 100; export posts 0 again once the native run
     * returns.
     */
    @JvmField
    val progress = MutableLiveData(0)
    /**
     * Expected output length in milliseconds, the same unit as bit lengths; export writes it and
     * the callback divides by it.
     */
    @JvmField
    var totalLength: Long = 0

    init {
        // The callback is registered once per instance, when the instance is constructed.
        Config.enableStatisticsCallback(object : StatisticsCallback {
            override fun apply(statistics: Statistics) {
                val time = statistics.time
                // Capped at 100, as the output time can run past totalLength. E.g. time 12500 of
                // 25000 gives 50.
                val percentage = minOf((time * 100 / totalLength).toInt(), 100)
                // postValue is used because LiveData accepts it from any thread.
                progress.postValue(percentage)
            }
        })
    }

    override suspend fun cancel() {
        // Stops the native run that export is blocked on in FFmpeg.execute.
        FFmpeg.cancel()
    }

    /**
     * Returns the written files when ffmpeg exits with code 0 and null otherwise; a failure in the
     * graph checks throws FfmpegException.
     */
    override suspend fun export(
        project: Project,
        filePathUtil: FilePathUtil,
        viewport: Viewport,
        options: FFMPEGOptions
    ): List<File>? {
        // File order matches part order, so index i here is also output i in the graph.
        val outputFiles: MutableList<File> = mutableListOf()

        // Must be set before the native run starts, since the progress callback divides by it.
        // A cover as first frame adds its second ahead of the bits.
        totalLength = project.bits.map { it.length }.sum() +
            if (options.coverAsFirstFrame && project.media.any { it.id == project.coverMediaRef }) 1000L else 0L
        // A total exactly equal to the split length still gives one file, because the comparison
        // is strict.
        if (options.splitToLength != 0 && totalLength > options.splitToLength * 1000L) {
            // One file per started part: a total of 25000 with splitToLength 10 gives count 2
            // and files 0, 1 and 2; a total of 20000 gives files 0 and 1.
            val count = (totalLength - 1) / (options.splitToLength * 1000)
            for (i in 0..count) {
                outputFiles.add(File(filePathUtil.buildVideoPath("${project.title}$i.mp4")))
            }
        } else {
            outputFiles.add(File(filePathUtil.buildVideoPath("${project.title}.mp4")))
        }
        // Any file already at an output path is deleted first; the result of delete is not
        // checked.
        for (file in outputFiles) {
            if (file.exists())
                file.delete()
        }
        // These paths share their indices with outputFiles and are given to mapOutput below.
        val outputEncodePaths: List<String> = outputFiles.map { it.toString() }

        val graph = FilterGraph()

        // The longer side of the viewport gets the resolution, the other side follows the ratio,
        // and both sides are made even, as H.264 encoding commonly needs. For example, 16:9 at
        // 1081 gives width 1080 and 1080*9/16 = 607.5, truncated to 607 and then 606. Equal ratios
        // take the else branch.
        val canvasSize: Size = when {
            viewport.kind.widthRatio > viewport.kind.heightRatio -> {
                var ow = options.resolution
                if (ow % 2 != 0) {
                    ow--
                }
                var oh: Int = ((ow * viewport.kind.heightRatio).toFloat() / viewport.kind.widthRatio).toInt()
                if (oh % 2 != 0) {
                    oh--
                }
                Size(ow, oh)
            }
            else -> {
                var oh = options.resolution
                if (oh % 2 != 0) {
                    oh--
                }
                var ow: Int = ((oh * viewport.kind.widthRatio).toFloat() / viewport.kind.heightRatio).toInt()
                if (ow % 2 != 0) {
                    ow--
                }
                Size(ow, oh)
            }
        }

        // Holds the cover's scaled video id and silence id; it stays null when no cover is asked
        // for or no media matches coverMediaRef.
        var coverStreams: Pair<String, String>? = null
        if (options.coverAsFirstFrame && project.coverMediaRef != null) {
            project.media.firstOrNull { it.id == project.coverMediaRef }?.let {
                // A still image is looped for the second; a video cover gives its first second.
                FilterGraph.addSource(
                    graph,
                    if (it.kind == MediaType.IMAGE) StreamType.SourceType.Image else StreamType.SourceType.Video,
                    "${it.id}",
                    it.uri.toString(),
                    null,
                    1.0f,
                    0
                )

                // A silent audio source gives the cover an audio stream, so it can enter the
                // concat as a video and audio pair like every bit.
                FilterGraph.addSource(
                    graph,
                    StreamType.SourceType.AudioSilence,
                    "${it.id}_silence",
                    null,
                    null,
                    1.0f,
                    0
                )
                // The cover is scaled to the exact canvas size whatever its aspect ratio, because
                // concat inputs must share one frame size.
                graph.scale(
                    "${it.id}",
                    canvasSize.width,
                    canvasSize.height,
                    "${it.id}_scaled"
                )
                coverStreams = Pair("${it.id}_scaled", "${it.id}_silence")
            }
        }

        // Maps a bit id to the video and audio stream ids that bit reads from.
        val bitToMediaSplit: MutableMap<String, Pair<String, String>> = mutableMapOf()

        for (media in project.media) {
            // Maps each media kind to the stream type of its input.
            val type: StreamType.SourceType = when (media.kind) {
                MediaType.VIDEO -> StreamType.SourceType.VideoAudio
                MediaType.IMAGE -> StreamType.SourceType.Image
                MediaType.AUDIO -> StreamType.SourceType.Audio
                else -> throw NoWhenBranchMatchedException()
            }

            // Only bits are rendered, so only bits take copies of the media.
            val bits = project.bits.filter { it.mediaRef == media.id }
            val size = bits.size

            if (size > 0) {
                // Media used by no bit get no input at all.
                FilterGraph.addSource(graph, type, media.id, media.uri.toString(), null, null, 0)
            }

            when {
                // A single user reads the input's own id for both its video and its audio.
                size == 1 -> {
                    bitToMediaSplit[bits[0].id] = Pair(media.id, media.id)
                }
                // An ffmpeg stream label can feed only one filter, so a media used by several bits
                // is split into one copy per bit. For media m with three bits this gives m0v, m1v,
                // m2v and m0a, m1a, m2a.
                size > 1 -> {
                    val ids: MutableList<String> = mutableListOf()
                    for (i in 0 until size) {
                        ids.add("${media.id}$i")
                    }
                    graph.split(media.id, ids.map { "${it}v" })
                    graph.audioSplit(media.id, ids.map { "${it}a" })
                    var currentId = 0

                    // Every bit gets its own pair of copies.
                    for (bit in bits) {
                        // Copies are handed out in the order the bits appear in project.bits.
                        bitToMediaSplit[bit.id] = Pair("${ids[currentId]}v", "${ids[currentId]}a")
                        currentId++
                    }
                }
            }
        }

        // Maps a bit id to its final video and audio ids after all per-bit filters.
        val bitStreams: MutableMap<String, Pair<String, String>> = mutableMapOf()
        for (bit in project.bits) {
            val split: Pair<String, String>? = bitToMediaSplit[bit.id]
            var videoStream: String? = split?.first
            var audioStream: String? = split?.second

            // A bit whose media is not in project.media has no split entry and gets no streams
            // here.
            if (videoStream != null && audioStream != null) {
                // The hflip id is built from this pre-trim name, for example m0v_hflip rather than
                // m0v_trim_hflip.
                val sourceVideoStream: String = videoStream
                val trimId = "${videoStream}_trim"
                graph.trimVideo(
                    videoStream,
                    bit.mediaStartOffset,
                    bit.length,
                    true,
                    trimId
                )
                videoStream = trimId

                var mediaToTransform: Media = project.media
                    .first { it.id == bit.mediaRef }
                // Every bit that reaches this point must have a position; a null one throws.
                val position: Position = bit.position!!

                // Mirroring runs first, as in the player, so crop, scale and pad below place the
                // mirrored picture where the bit's position puts it.
                if (mediaToTransform.cameraFacing == CameraFacing.FRONT) {
                    val targetId = "${sourceVideoStream}_hflip"
                    val hflipInput = graph.resolveVideoSource(videoStream, targetId)
                    graph.filters.add(HFlipFilter(hflipInput, targetId))
                    videoStream = targetId
                }

                // For media rotated to the side, width and height are swapped so the sizes
                // compared with the canvas are the displayed ones, for example 1920x1080 becoming
                // 1080x1920.
                val isRotatedToSide = MediaExtensionsKt.isRotatedToSide(mediaToTransform)

                val originalWidth: Int =
                    if (isRotatedToSide) mediaToTransform.height else mediaToTransform.width
                val originalHeight: Int =
                    if (isRotatedToSide) mediaToTransform.width else mediaToTransform.height


                // If any transformation required.
                if (canvasSize.width != originalWidth || canvasSize.height != originalHeight) {
                    // If it's only scale required.
                    if (originalWidth.toFloat() / originalHeight == canvasSize.width.toFloat() / canvasSize.height) {
                        // Equal aspect ratios, compared as exact floats, only need a resize; for
                        // example, 1920x1080 on a 1280x720 canvas.
                        val scaleId = "${videoStream}_scale"
                        graph.scale(videoStream, canvasSize.width, canvasSize.height, scaleId)
                        videoStream = scaleId
                    } else {
                        // Canvas pixels per source pixel: a position width of 1.5 on a 1080 canvas
                        // with a 1080 source gives 1.5.
                        val scale = PositionExtensionsKt.getWidth(position) * canvasSize.width / originalWidth

                        // A picture that fills the viewport has its off-canvas parts cropped away
                        // and is then scaled to the whole canvas.
                        if (PositionExtensionsKt.getFillsViewPort(position)) {
                            // Continuing the example, a left of -0.25 gives x = 0.25*1080/1.5 =
                            // 180 source pixels cut from the left.
                            val x = (abs(position.left) * canvasSize.width / scale).roundToInt()
                            val y = (abs(position.top) * canvasSize.height / scale).roundToInt()
                            // right and bottom are the crop's edges in source pixels, not sizes, as
                            // Rect stores them.
                            var right =
                                originalWidth - ((abs(position.right) - 1) * canvasSize.width / scale).roundToInt()
                            // With right 1.25, right = 1080 - 0.25*1080/1.5 = 900, so the crop
                            // keeps 720 source pixels, and 720*1.5 = 1080 fills the canvas.
                            var bottom =
                                originalHeight - ((abs(position.bottom) - 1) * canvasSize.height / scale).roundToInt()

                            // Edges that lie inside the canvas (right below 1) would give a value
                            // past the source, so the value is clamped to the source size.
                            right = min(right, originalWidth)
                            bottom = min(bottom, originalHeight)

                            val crop = Rect(x, y, right, bottom)
                            val cropId = "${videoStream}_crop"
                            graph.crop(
                                videoStream,
                                crop.left, crop.top, crop.right, crop.bottom,
                                cropId
                            )
                            videoStream = cropId

                            val scaleId = "${videoStream}_scale"
                            graph.scale(videoStream, canvasSize.width, canvasSize.height, scaleId)
                            videoStream = scaleId
                        } else {
                            // When the picture does not fill the viewport, only the parts past the
                            // canvas edges are cropped: a negative left or top, or a right or
                            // bottom above 1.
                            val x =
                                (abs(min(position.left, 0.0)) * canvasSize.width / scale).roundToInt()
                            val y =
                                (abs(min(position.top, 0.0)) * canvasSize.height / scale).roundToInt()
                            var right =
                                originalWidth - ((max(
                                    position.right,
                                    1.0
                                ) - 1) * canvasSize.width / scale).roundToInt()
                            var bottom =
                                originalHeight - ((max(
                                    position.bottom,
                                    1.0
                                ) - 1) * canvasSize.height / scale).roundToInt()

                            right = min(right, originalWidth)
                            bottom = min(bottom, originalHeight)

                            val crop = Rect(x, y, right, bottom)
                            val cropId = "${videoStream}_crop"
                            graph.crop(
                                videoStream,
                                crop.left, crop.top, crop.right, crop.bottom,
                                cropId
                            )
                            videoStream = cropId

                            val scaleId = "${videoStream}_scale"
                            // Scales the crop by the same factor, capped at the canvas. A position
                            // from 0.1 to 0.6 on a 1080 canvas with a 1080 source gives scale 0.5
                            // and a width of 540.
                            graph.scale(
                                videoStream,
                                min((crop.width() * scale).roundToInt(), canvasSize.width),
                                min((crop.height() * scale).roundToInt(), canvasSize.height),
                                scaleId
                            )
                            videoStream = scaleId

                            // Pads to the full canvas and places the picture at its on-canvas
                            // offset, here 0.1*1080 = 108; a negative left becomes 0 because that
                            // part was already cropped.
                            val padId = "${videoStream}_pad"
                            val padInput = graph.resolveVideoSource(videoStream, padId)
                            graph.filters.add(
                                PadFilter(
                                    padInput,
                                    canvasSize.width,
                                    canvasSize.height,
                                    (max(position.left, 0.0) * canvasSize.width).roundToInt(),
                                    (max(position.top, 0.0) * canvasSize.height).roundToInt(),
                                    padId
                                )
                            )
                            videoStream = padId
                        }

                    }
                }

                // Audio gets the same offset and length as the video, so each pair stays in sync;
                // audio is not otherwise transformed.
                val atrimId = "${audioStream}_atrim"
                graph.trimAudio(
                    audioStream,
                    bit.mediaStartOffset,
                    bit.length,
                    true,
                    atrimId
                )
                audioStream = atrimId

                bitStreams[bit.id] = Pair(videoStream, audioStream)
            }
        }

        // Holds the ordered video and audio pairs fed to the concat filter.
        val concatInput = mutableListOf<Pair<String, String>>()


        val outvRateId = "v_frame_rate"
        val outaId = "outa"
        val audioOut: String

        // Concat is needed only when there are two or more segments. The else branch reads
        // bits[0], so it expects at least one bit.
        if (project.bits.size > 1 || coverStreams != null) {
            // The cover, if any, comes first, followed by the bits in project order.
            val videos: MutableList<String> = when (coverStreams) {
                null -> {
                    mutableListOf()
                }
                else -> {
                    mutableListOf(coverStreams!!.first)
                }
            }
            videos.addAll(project.bits.map {
                // This throws if a bit got no streams at the earlier media lookup.
                bitStreams[it.id]!!.first
            })
            val audios: MutableList<String> = when (coverStreams) {
                null -> {
                    mutableListOf()
                }
                else -> {
                    mutableListOf(coverStreams!!.second)
                }
            }
            audios.addAll(project.bits.map {
                bitStreams[it.id]!!.second
            })

            if (videos.size != audios.size) {
                throw FfmpegException("Audio and video streams must be the same quantity")
            }

            // A cover with no bits gives a single stream and fails here.
            if (videos.isEmpty() || videos.size < 2) {
                throw FfmpegException("There must be more than one stream for concatenation\n")
            }

            for (i in videos.indices) {
                val v = graph.resolveVideoSource(videos[i], null)
                val a = graph.resolveAudioSource(audios[i], null)
                concatInput.add(Pair(v, a))
            }

            // ConcatFilter is added to graph.filters directly, so its output ids are registered in
            // sourceIds by hand to catch clashes.
            if (graph.sourceIds.contains(outvRateId)) {
                throw FfmpegException("Id: `$outvRateId` is already defined")
            }
            graph.sourceIds.add(outvRateId)
            if (graph.sourceIds.contains(outaId)) {
                throw FfmpegException("Id: `$outaId` is already defined")
            }
            graph.sourceIds.add(outaId)

            graph.filters.add(ConcatFilter(concatInput, outvRateId, outaId))

            // The concat output is converted to the chosen frame rate and labelled outv, which
            // both output paths below read.
            graph.fps(outvRateId, options.frameRate, "outv")
            audioOut = outaId
        } else {
            val single = bitStreams[project.bits[0].id]!!
            audioOut = single.second
            graph.fps(single.first, options.frameRate, "outv")
        }

        // Several paths exist only when the split was made, and each part then gets its own copy
        // of outv and the audio. A total of 25000 with splitToLength 10 gives offsets 0, 10000 and
        // 20000 and lengths 10000, 10000 and 5000.
        if (outputEncodePaths.size != 1 && options.splitToLength != 0) {
            val outSplitNames: MutableList<String> = mutableListOf()
            for (i in outputEncodePaths.indices) {
                outSplitNames.add("out_split_$i")
            }
            graph.split("outv", outSplitNames.map { "${it}v" })
            graph.audioSplit(audioOut, outSplitNames.map { "${it}a" })

            for (i in outSplitNames.indices) {
                val offset = i * 1000L * options.splitToLength
                // The trim length: up to the end of this part, capped at the total length.
                val length =
                    min(totalLength, options.splitToLength * 1000L + offset) - offset
                val videoId = "outv$i"
                val audioId = "outa$i"
                graph.trimVideo("${outSplitNames[i]}v", offset, length, true, videoId)
                graph.trimAudio("${outSplitNames[i]}a", offset, length, true, audioId)
                // Each part is encoded with H.264 to the path with the same index.
                graph.mapOutput(videoId, audioId).also {
                    it.withVideoEncoder(OutputOption.VideoCodec.h264)
                    it.outputPath = outputEncodePaths[i]
                }
            }
        } else {
            graph.mapOutput("outv", audioOut).also {
                it.withVideoEncoder(OutputOption.VideoCodec.h264)
                it.outputPath = outputEncodePaths[0]
            }
        }

        // The argument list is logged one entry per line before it is run.
        val result = graph.buildArguments()
        for (argument in result) {
            Timber.d(argument)
        }
        // Only exit code 0 returns the files; any other code returns null. The next run's
        // progress starts at 0.
        val returnCode = FFmpeg.execute(result.toTypedArray())
        progress.postValue(0)
        return when (returnCode) {
            0 -> {
                outputFiles
            }
            else -> {
                null
            }
        }
    }

    /**
     * Exposed as read-only LiveData, so only this class posts values.
     */
    override fun getProgress(): LiveData<Int> = progress
}
