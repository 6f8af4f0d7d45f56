/*
 * Replaces one bit on the timeline with several bits, one per span of detected voice in the bit's
 * source range. On the first execute it decodes the media's audio track with MediaExtractor and
 * MediaCodec and feeds the decoded chunks to a voice detector that records spans in a
 * SegmentTracker. Each span then gets a fresh id. Later executes reuse those spans, ids and the
 * stored index, so redo rebuilds equal bits without decoding again. Undo removes the generated
 * bits and puts a copy of the original back at the same index.
 */
package app.command.bit

import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat

import com.fenvivo.models.Bit
import com.fenvivo.models.Media

import app.timeline.coroutines.CoroutineUtils
import app.vad.SegmentTracker
import app.vad.VadExtractor
import app.vad.VoiceSegment

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.isActive

import androidx.lifecycle.MutableLiveData

import org.koin.core.component.KoinComponent

/**
 * Represents an undoable command to
 * split a Bit into multiple parts
 * using voice segmentation.
 */
class JumpCutBit(
    override val bitsEventChannel: MutableLiveData<List<Bit>>,
    private val bit: Bit,
    private val media: Media,
    private val extractor: VadExtractor,
) : BitEditCommand, KoinComponent {

    private lateinit var originalBit: Bit
    /**
     * Voice spans keyed by generated id; once this is initialized, later executes skip decoding.
     */
    private lateinit var voiceSegments: Map<String, VoiceSegment>
    /**
     * Bits built on the last execute; undo removes every list entry equal to one of these.
     */
    private lateinit var segmentedBits: List<Bit>
    /**
     * Position of the bit at the first execute; -1 means not yet resolved.
     */
    private var segmentIndex = -1

    override suspend fun undo() {
        val currentBits = bitsEventChannel.value ?: emptyList()

        val timeline = currentBits.toMutableList()
        timeline.removeAll(segmentedBits)
        // Inserting at the stored index, for example 2 in a five-bit list, puts the original back
        // where the first generated bit began.
        timeline.add(segmentIndex, originalBit)
        bitsEventChannel.postValue(timeline)
    }

    override suspend fun execute() {
        if (!::voiceSegments.isInitialized) {
            val mediaUri = media.uri.toString()
            val srcStartOffset = bit.mediaStartOffset
            // Bit offsets and lengths are in milliseconds, while extractor and codec times are in
            // microseconds, hence the conversions by 1000 below; for example, start 3000 and
            // length 2000 give an end of 5000 ms.
            val srcEndOffset = bit.length + srcStartOffset
            val bufferInfo = MediaCodec.BufferInfo()
            val mediaExtractor = MediaExtractor()
            var decoder: MediaCodec? = null
            val timePeriodTracker = SegmentTracker(srcEndOffset, srcStartOffset)

            // Decode the audio track and feed the samples inside the bit's range to the voice detector;
            // on failure the whole range counts as one segment
            val segments: List<VoiceSegment> = try {
                mediaExtractor.setDataSource(mediaUri)
                var format: MediaFormat? = null
                // Only the first track whose MIME type starts with audio/ is selected and decoded.
                for (i in 0 until mediaExtractor.trackCount) {
                    val trackFormat = mediaExtractor.getTrackFormat(i)
                    val mime = trackFormat.getString(MediaFormat.KEY_MIME)
                    if (mime != null && mime.startsWith("audio/")) {
                        mediaExtractor.selectTrack(i)
                        format = trackFormat
                        break
                    }
                }
                if (format == null) {
                    // With no audio track, the whole range in microseconds becomes a single
                    // segment, so execute still yields one bit spanning the original range.
                    listOf(VoiceSegment(srcStartOffset * 1000L, srcEndOffset * 1000L)).also {
                        extractor.logger.error(VadExtractor.TAG, "Can't find audio track!")
                    }
                } else {
                    val sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    val channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                    // Bytes per sample, from whichever key the format provides
                    val bytesPerSample = when {
                        // For example, bits-per-sample 24 gives 3, ENCODING_PCM_16BIT gives 2, any
                        // other PCM encoding gives 4, and with none of the keys it assumes 2.
                        format.containsKey("bits-per-sample") -> format.getInteger("bits-per-sample") / 8
                        format.containsKey(MediaFormat.KEY_PCM_ENCODING) ->
                            when (format.getInteger(MediaFormat.KEY_PCM_ENCODING)) {
                                AudioFormat.ENCODING_PCM_16BIT -> 2
                                AudioFormat.ENCODING_PCM_8BIT -> 1
                                else -> 4
                            }
                        format.containsKey("bit-width") -> format.getInteger("bit-width") / 8
                        else -> 2
                    }
                    val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
                    decoder = codec
                    codec.configure(format, null, null, 0)
                    codec.start()
                    // The detector is built for the track's sample rate, channel count and sample
                    // width so it can read the raw bytes of each decoded chunk.
                    val voiceDetector = extractor.factory.create(sampleRate, channelCount, bytesPerSample)
                    voiceDetector.start()
                    // Start reading one second before the bit's start
                    if (srcStartOffset > 1000L) {
                        // seekTo takes microseconds and lands on the previous sync frame, so
                        // decoding restarts from a keyframe; a start of 5000 ms seeks to 4_000_000
                        // µs, while starts at or below 1000 ms read from the beginning.
                        mediaExtractor.seekTo((srcStartOffset - 1000L) * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                    }

                    var inputDone = false
                    // Loops until the coroutine is cancelled, the extractor passes the range end,
                    // or the output reports end of stream; each pass feeds at most one input
                    // buffer and drains at most one output buffer, waiting up to 10000 µs for
                    // each.
                    while (coroutineContext.isActive && mediaExtractor.sampleTime / 1000L < srcEndOffset) {
                        if (!inputDone) {
                            val inputIndex = codec.dequeueInputBuffer(10000L)
                            if (inputIndex >= 0) {
                                val inputBuffer = codec.getInputBuffer(inputIndex)
                                if (inputBuffer != null) {
                                    val sampleSize = mediaExtractor.readSampleData(inputBuffer, 0)
                                    // A negative size means the extractor has no more samples, so
                                    // an empty end-of-stream buffer is queued and no further input
                                    // is read.
                                    if (sampleSize < 0) {
                                        extractor.logger.debug(VadExtractor.TAG, "InputBuffer BUFFER_FLAG_END_OF_STREAM")
                                        codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                        inputDone = true
                                    } else {
                                        codec.queueInputBuffer(inputIndex, 0, sampleSize, mediaExtractor.sampleTime, 0)
                                        mediaExtractor.advance()
                                    }
                                }
                            }
                        }
                        val outputIndex = codec.dequeueOutputBuffer(bufferInfo, 10000L)
                        when (outputIndex) {
                            MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED ->
                                extractor.logger.debug(VadExtractor.TAG, "INFO_OUTPUT_BUFFERS_CHANGED")
                            MediaCodec.INFO_OUTPUT_FORMAT_CHANGED ->
                                extractor.logger.debug(VadExtractor.TAG, "New format ${codec.outputFormat}")
                            MediaCodec.INFO_TRY_AGAIN_LATER ->
                                extractor.logger.debug(VadExtractor.TAG, "dequeueOutputBuffer timed out!")
                            else -> {
                                val outputBuffer = codec.getOutputBuffer(outputIndex)
                                if (outputBuffer != null) {
                                    val chunk = ByteArray(outputBuffer.remaining())
                                    outputBuffer.get(chunk)
                                    // Chunks decoded from the lead-in before the bit's start are
                                    // not given to the detector, but their buffers are still
                                    // released back to the codec below.
                                    if (bufferInfo.presentationTimeUs / 1000L >= srcStartOffset) {
                                        voiceDetector.process(chunk, bufferInfo.presentationTimeUs, timePeriodTracker)
                                    }
                                    codec.releaseOutputBuffer(outputIndex, true)
                                }
                            }
                        }
                        // bufferInfo holds the flags of the last dequeued output buffer, and the
                        // end-of-stream flag ends the loop once the codec has emitted its final
                        // output.
                        if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            extractor.logger.debug(VadExtractor.TAG, "OutputBuffer BUFFER_FLAG_END_OF_STREAM")
                            break
                        }
                    }
                    codec.stop()
                    voiceDetector.stop()
                    // Close a voice segment still open at the end of the range
                    val openSegmentStart = timePeriodTracker.segmentStart
                    // A negative segmentStart means no span is open; otherwise speech ran to the
                    // end, so a segment from its start to the tracker's endMs, in microseconds, is
                    // added.
                    if (openSegmentStart >= 0L) {
                        timePeriodTracker.segments.add(
                            VoiceSegment(openSegmentStart, timePeriodTracker.endMs * 1000L)
                        )
                    }
                    timePeriodTracker.segments
                }
            } catch (e: Exception) {
                // Any exception during decoding falls back to one segment covering the whole
                // range; the finally block releases the codec, if one was created, and the
                // extractor either way.
                e.printStackTrace()
                listOf(VoiceSegment(srcStartOffset * 1000L, srcEndOffset * 1000L)).also {
                    extractor.logger.error(VadExtractor.TAG, "Couldn't parse video source")
                }
            } finally {
                decoder?.release()
                mediaExtractor.release()
            }
            // Ids are generated here only once, so a redo builds bits with the same ids and values
            // as the first run.
            voiceSegments = segments.associate { segment -> CoroutineUtils.generateId() to segment }
        }

        val currentBits = bitsEventChannel.value ?: emptyList()
        // A fresh copy is taken on each execute, so undo always has the bit that this run
        // replaced.
        originalBit = bit.copy()

        // Resolve the bit's index only on the first run, later runs reuse it
        if(segmentIndex < 0) {
            segmentIndex = currentBits.indexOf(bit)
        }

        // Microsecond bounds are truncated to milliseconds separately, so 2_500_400 to 4_000_900
        // µs gives offset 2500 and length 1500; every new bit keeps the original's media reference
        // and position.
        segmentedBits = voiceSegments.entries.map { (segmentedBitId, voiceSegment) ->
            Bit(
                id = segmentedBitId,
                mediaRef = bit.mediaRef,
                mediaStartOffset = voiceSegment.startMicros / 1_000L,
                length = voiceSegment.endMicros / 1_000L - voiceSegment.startMicros / 1_000L,
                position = bit.position,
            )
        }

        // The bits before the index, the new bits and the bits after the index are joined, so only
        // the original is dropped; when the bit is last, the tail is empty.
        val newTimeline = currentBits.subList(0, segmentIndex) +
            segmentedBits +
            if(segmentIndex + 1 < currentBits.size) currentBits.subList(segmentIndex + 1, currentBits.size) else emptyList()
        bitsEventChannel.postValue(newTimeline)
    }
}
