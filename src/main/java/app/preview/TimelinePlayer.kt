/*
 * Plays an ordered list of bits as one continuous timeline on a SimpleExoPlayer, where each bit is
 * one window of the prepared source. Timeline positions are turned into a window index plus an
 * offset, and back, by summing bit lengths in seekTo and getCurrentPosition. reset builds the
 * player through createPlayer and attaches listeners that publish playback through LiveData and
 * refit the TextureView transform. setBits stores the bits and media, prepares a source from
 * createMediaSource and seeks back to the last requested position. Short forward seeks play on
 * muted and pause through player messages instead of seeking.
 */
package app.preview

import android.content.Context
import android.graphics.Matrix
import android.os.Handler
import androidx.core.util.Preconditions
import android.util.Log
import android.view.TextureView
import android.view.View

import androidx.lifecycle.LiveData

import app.common.event.Event
import com.fenvivo.models.Bit
import com.fenvivo.models.CameraFacing
import com.fenvivo.models.Media
import com.fenvivo.models.extensions.PositionExtensionsKt

import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaSource

import androidx.lifecycle.MutableLiveData

/**
 * Subclasses supply the player and source by overriding createPlayer and createMediaSource, whose
 * base bodies throw.
 */
open class TimelinePlayer(val context: Context) : PlayerControl {
    /**
     * Player message targets post through this handler, so setPlayWhenReady runs on this handler's
     * thread rather than inside the target.
     */
    protected val handler = Handler()
    /**
     * Each value is the timeline position, sent when playback is ready and set to play.
     */
    private val positionLiveData = MutableLiveData<Event<Long>>()
    private val eventLiveData = MutableLiveData<Event<Unit>>()

    override fun getPosition(): LiveData<Event<Long>> {
        return positionLiveData
    }

    override fun getPlaybackEnded(): LiveData<Event<Unit>> = eventLiveData

    private lateinit var exoPlayer: SimpleExoPlayer
    val player get() = exoPlayer
    /**
     * Pending pause messages from the fast path in seekTo; both are cancelled by the next fast
     * seek and by play.
     */
    private var startMessage: PlayerMessage? = null
    private var endMessage: PlayerMessage? = null
    /**
     * Last requested timeline position. setBits seeks back to it, and message targets compare
     * against it when they are delivered.
     */
    private var seekPosition = 0L

    private var bits: List<Bit>? = null
    private var mediaList: List<Media>? = null

    private var textureView: TextureView? = null
    /**
     * Volume in effect before a fast seek muted the player; 0 means nothing is stored.
     */
    private var savedVolume: Float = 0f
    /**
     * Surface size from onSurfaceSizeChanged; updateTransform does nothing while either value is
     * 0.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    private var lastWindowIndex = -1

    open fun createMediaSource(bits: List<Bit>, mediaList: List<Media>): MediaSource =
        throw NullPointerException()

    open fun createPlayer(): SimpleExoPlayer = throw NullPointerException()

    /**
     * The init block comes after the property declarations, so the first reset sees null bits,
     * mediaList and textureView and skips re-applying them. It runs during base construction, so
     * an overriding createPlayer runs before subclass properties are initialised.
     */
    init {
        reset()
    }

    /**
     * Builds a player and attaches listeners, then re-applies any stored bits and texture view so
     * the new player shows the same content.
     */
    override fun reset() {
        exoPlayer = createPlayer()
        exoPlayer.videoListeners.add(object : VideoListener {
            override fun onSurfaceSizeChanged(width: Int, height: Int) {
                videoWidth = width
                videoHeight = height
                updateTransform()
            }

            // The reported size is not used; only the transform is recomputed, and only once a
            // texture view exists.
            override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                if (textureView == null) return
                updateTransform()
            }
        })

        val listener = object : Player.EventListener {
            private var lastPlaybackState: Int? = null
            private var lastPlayWhenReady: Boolean? = null
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                lastPlayWhenReady = playWhenReady
                // False on the first callback, so ended is reported only on a transition into
                // STATE_ENDED, never when the first report is already STATE_ENDED.
                val stateChanged = lastPlaybackState != null && lastPlaybackState != playbackState
                lastPlaybackState = playbackState
                when {
                    playWhenReady && playbackState == Player.STATE_READY -> positionLiveData.value = Event(getCurrentPosition())
                    stateChanged && playbackState == Player.STATE_ENDED -> eventLiveData.value = Event(Unit)
                }
            }

            // A new window index means a different bit is showing, so its mirroring and crop are
            // applied again.
            override fun onPositionDiscontinuity(reason: Int) {
                if (lastWindowIndex != player.getCurrentWindowIndex()) {
                    lastWindowIndex = player.getCurrentWindowIndex()
                    updateTransform()
                }
            }
        }
        // register the listener on the underlying player
        exoPlayer.verifyApplicationThread()
        exoPlayer.player.listeners.addIfAbsent(BasePlayer.ListenerHolder(listener))

        // Runs only when both lists were set by an earlier setBits.
        bits?.let { currentBits ->
            mediaList?.let { currentMedia ->
                setBits(currentBits, currentMedia)
            }
        }
        textureView?.let {
            exoPlayer.setVideoTextureView(it)
        }
    }

    override fun setVisible(visible: Boolean) {
        textureView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Tears down the player's noisy-audio receiver, locks, audio focus, playback thread, surface
     * and source listeners one step at a time.
     */
    override fun release() {
        // releases the underlying player and its resources
        exoPlayer.verifyApplicationThread()
        val noisyManager = exoPlayer.audioBecomingNoisyManager
        // The flag is cleared so the receiver is unregistered once.
        if (noisyManager.receiverRegistered) {
            noisyManager.context.unregisterReceiver(noisyManager.receiver)
            noisyManager.receiverRegistered = false
        }
        exoPlayer.wakeLockManager.stayAwake = false
        exoPlayer.wifiLockManager.stayAwake = false
        val audioFocusManager = exoPlayer.audioFocusManager
        audioFocusManager.playerControl = null
        audioFocusManager.abandonAudioFocus()
        val playerImpl = exoPlayer.player
        Log.i(
            "ExoPlayerImpl",
            "Release ${Integer.toHexString(System.identityHashCode(playerImpl))} [ExoPlayerLib/2.11.4] [${Util.DEVICE_DEBUG_INFO}] [${ExoPlayerLibraryInfo.registeredModules()}]"
        )
        playerImpl.internalPlayer.release()
        playerImpl.eventHandler.removeCallbacksAndMessages(null)
        playerImpl.playbackInfo = playerImpl.getResetPlaybackInfo(false, false, false, Player.STATE_IDLE)
        exoPlayer.removeSurfaceCallbacks()
        val surface = exoPlayer.surface
        if (surface != null) {
            // The surface is released only when the player owns it; the reference is cleared
            // either way.
            if (exoPlayer.ownsSurface) {
                surface.release()
            }
            exoPlayer.surface = null
        }
        val mediaSource = exoPlayer.mediaSource
        if (mediaSource != null) {
            mediaSource.removeEventListener(exoPlayer.analyticsCollector)
            exoPlayer.mediaSource = null
        }
        if (exoPlayer.isPriorityTaskManagerRegistered) {
            throw NullPointerException()
        }
        exoPlayer.bandwidthMeter.removeEventListener(exoPlayer.analyticsCollector)
    }

    /**
     * Bits and media are stored before the source is built, so reset can prepare the same content
     * again.
     */
    override fun setBits(bits: List<Bit>, mediaList: List<Media>) {
        this.bits = bits
        this.mediaList = mediaList
        val mediaSource = createMediaSource(bits, mediaList)
        exoPlayer.stop(false)

        // apply the seek parameters
        var seekParameters = SeekParameters.CLOSEST_SYNC
        exoPlayer.verifyApplicationThread()
        val playerImpl = exoPlayer.player
        if (seekParameters == null) {
            seekParameters = SeekParameters.DEFAULT
        }
        if (playerImpl.seekParameters != seekParameters) {
            playerImpl.seekParameters = seekParameters
            playerImpl.internalPlayer.handler.obtainMessage(5, seekParameters).sendToTarget()
        }

        // prepare the player with the new source
        exoPlayer.verifyApplicationThread()
        // The old source stops reporting to the analytics collector before the new one takes its
        // place.
        val previousSource = exoPlayer.mediaSource
        if (previousSource != null) {
            previousSource.removeEventListener(exoPlayer.analyticsCollector)
            exoPlayer.analyticsCollector.resetForNewMediaSource()
        }
        exoPlayer.mediaSource = mediaSource
        mediaSource.addEventListener(exoPlayer.eventHandler, exoPlayer.analyticsCollector)
        // playWhenReady keeps its value; only audio focus is re-checked for the buffering state.
        val playWhenReady = exoPlayer.getPlayWhenReady()
        exoPlayer.updatePlayWhenReady(playWhenReady, exoPlayer.audioFocusManager.updateAudioFocus(playWhenReady, Player.STATE_BUFFERING))
        val preparingImpl = exoPlayer.player
        val playbackInfo = preparingImpl.getResetPlaybackInfo(true, true, true, Player.STATE_BUFFERING)
        preparingImpl.hasPendingPrepare = true
        // The pending acknowledgement count rises together with the prepare message sent below.
        preparingImpl.pendingOperationAcks++
        preparingImpl.internalPlayer.handler.obtainMessage(0, 1, 1, mediaSource).sendToTarget()
        preparingImpl.updatePlaybackInfo(playbackInfo, false, 4, 1, false)

        // seekPosition is a timeline position: seekTo finds the bit that holds it
        seekTo(seekPosition)
    }

    override fun setTextureViews(views: Array<TextureView>) {
        // Only the first view is used; an empty array throws.
        textureView = views[0]
        exoPlayer.setVideoTextureView(views[0])
    }

    /**
     * Maps a timeline position to a window. With bit lengths 1000, 2000 and 1500, position 2500
     * skips bit 0 (remaining 1500) and stops at index 1, giving windowPosition 1500. Position 1000
     * stays in bit 0 at offset 1000 because the test is >=, and a position past 4500 lands in the
     * last bit beyond its length.
     */
    override fun seekTo(position: Long) {
        if (bits.isNullOrEmpty() || mediaList.isNullOrEmpty()) return
        // find the clip that contains the position
        var remaining = position
        var index = bits!!.size - 1
        for ((i, bit) in bits!!.withIndex()) {
            if (bit.length >= remaining) {
                index = i
                break
            }
            remaining -= bit.length
        }
        val windowPosition = position - bits!!.subList(0, index).map { it.length }.sum()
        val currentPosition = getCurrentPosition()
        val difference = position - currentPosition
        // For the example above, 2000 - 1500 leaves 500 ms in the clip.
        val remainingInClip = bits!![index].length - windowPosition
        val seekForward = position >= seekPosition
        // Only a target up to 600 ms ahead of the playing position is reached by playing on; one
        // behind it is sought. seekForward compares against the last requested position.
        val seekInClipMargin = difference in 0L..600L
        val endOfClipMargin = remainingInClip < 200
        // Fast path: with the player at 2300 and target 2500, difference is 200 and 500 ms remain,
        // so the target is reached by playing rather than by seeking, as long as the player is
        // ready.
        if (
                seekForward
                && seekInClipMargin
                && !endOfClipMargin
                && exoPlayer.getPlaybackState() == Player.STATE_READY
        ) {
            // When the target lies in a later window, the player jumps to that next window's
            // default position instead of windowPosition.
            if (index > player.getCurrentWindowIndex()) {
                // move to the next window
                val timeline = exoPlayer.getCurrentTimeline()
                val nextIndex = if (timeline.isEmpty()) {
                    -1
                } else {
                    val repeatMode = exoPlayer.getRepeatMode()
                    // REPEAT_MODE_ONE is passed as REPEAT_MODE_OFF when asking for the next index.
                    timeline.getNextWindowIndex(exoPlayer.getCurrentWindowIndex(), if (repeatMode == Player.REPEAT_MODE_ONE) Player.REPEAT_MODE_OFF else repeatMode, exoPlayer.getShuffleModeEnabled())
                }
                if (nextIndex != -1) {
                    // unset time
                    exoPlayer.seekTo(nextIndex, C.TIME_UNSET)
                }
            } else if (position > currentPosition) {
                // The player plays forward muted until a message pauses it at the target.
                val volume = exoPlayer.audioVolume
                // Saved only when nonzero, so a second fast seek never overwrites the stored
                // volume with the 0 set here. play() puts it back.
                if (volume != 0f) {
                    savedVolume = volume
                    exoPlayer.setVolume(0f)
                }
                exoPlayer.setPlayWhenReady(true)
                startMessage?.cancel()
                endMessage?.cancel()
                //start
                exoPlayer.verifyApplicationThread()
                // Delivered when playback reaches windowPosition in window index, with the target
                // as payload. It pauses only if the payload is within 15 ms below seekPosition at
                // delivery, so a message left behind by a later, farther seek leaves playback
                // running.
                startMessage = exoPlayer.player.createMessage(PlayerMessage.Target { _, what ->
                    val currentPosition = what as Long
                    if (currentPosition >= seekPosition - 15) {
                        handler.post {
                            player.setPlayWhenReady(false)
                        }
                    }
                }).apply {
                    setPosition(index, windowPosition)
                    // Throws if the message was already sent.
                    Preconditions.checkState(!isSent)
                    deleteAfterDelivery = true
                    setPayload(position)
                    send()
                }
                //end
                if (
                        remainingInClip < 600L
                        && index != bits!!.size - 1
                ) {
                    exoPlayer.verifyApplicationThread()
                    endMessage = exoPlayer.player.createMessage(PlayerMessage.Target { _, what ->
                        val pos = what as Long
                        if (pos >= seekPosition - 15) {
                            handler.post {
                                player.setPlayWhenReady(false)
                            }
                        }
                    }).apply {
                        setPosition(index + 1, 0L)
                        Preconditions.checkState(!isSent)
                        deleteAfterDelivery = true
                        setPayload(position + remainingInClip)
                        send()
                    }
                }
                // Set after both messages are sent; the targets read it when they fire, not when
                // they are created.
                seekPosition = position
                return
            }
            // At the playing position already, no seek is issued and only seekPosition moves.
            exoPlayer.setPlayWhenReady(false)
            seekPosition = position
            return
        }
        // Slow path, for any other target such as one behind the playing position: pause and seek
        // straight to the window offset.
        exoPlayer.setPlayWhenReady(false)
        exoPlayer.seekTo(index, windowPosition)
        seekPosition = position
    }

    /**
     * Mirrors front-camera media, then moves and scales the picture by the current bit's position
     * rectangle.
     */
    private fun updateTransform() {
        if (videoWidth == 0 || videoHeight == 0)
            return
        if (bits.isNullOrEmpty() || mediaList.isNullOrEmpty())
            return

        // A window index past the bit list gives no bit, so no media is matched and the matrix is
        // left as identity.
        val windowIndex = if (bits!!.size > player.getCurrentWindowIndex()) player.getCurrentWindowIndex() else null
        val bit = if (windowIndex != null) bits!![windowIndex] else null
        val media = mediaList!!.find { it.id == bit?.mediaRef }

        val matrix = Matrix()
        if (media != null) {
            when (media.cameraFacing) {
                CameraFacing.FRONT -> {
                    // Flips horizontally around the centre; other facings are not mirrored.
                    matrix.postScale(-1f, 1f, videoWidth / 2f, videoHeight / 2f)
                }
            }
        }

        if (bit != null) {
            bit.position.let {
                // With videoWidth 1080 and left 0.25 the picture moves 270 px, and the scale below
                // uses that same point as pivot.
                val translateX = (videoWidth * it.left).toFloat()
                val translateY = (videoHeight * it.top).toFloat()
                matrix.postTranslate(translateX, translateY)
                val sx = PositionExtensionsKt.getWidth(it).toFloat()
                val sy = PositionExtensionsKt.getHeight(it).toFloat()
                matrix.postScale(sx, sy, (videoWidth * it.left).toFloat(), (videoHeight * it.top).toFloat())
            }
        }
        textureView?.setTransform(matrix)
    }

    override fun pause() {
        exoPlayer.setPlayWhenReady(false)
    }

    /**
     * Cancels pending pause messages so a seek's pause cannot stop playback that play starts.
     */
    override fun play() {
        startMessage?.cancel()
        endMessage?.cancel()

        // With lengths 1000, 2000 and 1500, a position of 4500 or more restarts from the first
        // window.
        val isGreaterThanDuration = getCurrentPosition() >= bits!!.asSequence().map { it.length }.sum()
        if (isGreaterThanDuration) {
            exoPlayer.seekTo(0, 0L)
        }
        // Restores the volume muted by a fast seek; the stored value is kept for later calls.
        if (savedVolume != 0f) {
            exoPlayer.setVolume(savedVolume)
        }
        exoPlayer.setPlayWhenReady(true)
    }

    /**
     * Returns 0 before any bits are set.
     */
    override fun getDuration(): Long = bits?.sumOf { it.length } ?: 0L

    /**
     * Inverse of the mapping in seekTo: window 1 at 1500 ms with a first bit of 1000 gives 2500.
     */
    override fun getCurrentPosition(): Long {
        val playerWindowPosition = exoPlayer.getCurrentPosition()
        val offset =
            bits!!.subList(0, exoPlayer.getCurrentWindowIndex()).asSequence().map { it.length }.sum()
        return offset + playerWindowPosition
    }
}
