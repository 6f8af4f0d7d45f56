/*
 * Turns the shared playback state into the editor's UI flags, adds imported or freshly recorded
 * videos to the project as bits, and reports when the device orientation does not match the
 * viewport. Four flags follow playbackState through one observer class whose integer picks the
 * flag, and canSave also follows the timeline data. A recorded file goes through media import,
 * then addVideo on the main thread, then an optional jump cut, with recordingActive held true
 * meanwhile. Edits reach the project only through recorder, so they do nothing until it is set.
 */
package app.timeline.editor

import android.content.res.Configuration
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.command.bit.AddBitAndMediaCommand
import app.common.event.Event
import app.editor.project.VideoProjectController
import app.media.result.MediaManager
import app.media.result.MediaResult
import app.media.store.ProjectRepository
import app.prefs.RecentStore
import app.support.SupportService
import app.timeline.coroutines.CoroutineUtils
import app.timeline.editor.PlaybackState.PLAYBACK_IN_PROGRESS
import app.timeline.editor.PlaybackState.PLAYBACK_READY
import app.timeline.editor.PlaybackState.RECORD_IN_PROGRESS
import app.timeline.editor.PlaybackState.RECORD_READY
import com.fenvivo.models.Bit
import com.fenvivo.models.CameraFacing
import com.fenvivo.models.Media
import com.fenvivo.models.MediaType
import com.fenvivo.models.Position
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class TimelineEditorViewModel(
    val projectRepository: ProjectRepository,
    private val mediaManager: MediaManager,
    private val settingsStorage: RecentStore,
    @JvmField val helpCenter: SupportService,
    @JvmField var projectId: String
) : TimelineViewModel() {
    @JvmField val errorMessage = MutableLiveData<Event<String>>()
    @JvmField val navigateEvents = MutableLiveData<Event<Unit>>()
    @JvmField val saveEvents = MutableLiveData<Event<Unit>>()
    /**
     * These mediator flags are derived values: each is written only by its sources added in init
     * and never set directly.
     */
    @JvmField val canRecord = MediatorLiveData<Boolean>()
    @JvmField val canPause = MediatorLiveData<Boolean>()
    @JvmField val recordReady = MediatorLiveData<Boolean>()
    @JvmField val playbackReady = MediatorLiveData<Boolean>()
    @JvmField val canSave = MediatorLiveData<Boolean>()
    @JvmField val canPlay = MediatorLiveData<Boolean>()
    @JvmField val needRotateToRecord = MutableLiveData(false)

    /**
     * While null, addVideo still returns a new bit but adds nothing to the project, and jumpCutBit
     * and the unused-media cleanup do nothing.
     */
    var recorder: VideoProjectController? = null
    @JvmField var currentBit: Bit? = null

    init {
        recordReady.addSource(playbackState, StateObserver(0, this))
        playbackReady.addSource(playbackState, StateObserver(1, this))
        canSave.addSource(playbackState, StateObserver(2, this))
        // canSave has two sources so it is recomputed when either the state or the timeline
        // changes; both sources apply the same rule: false while recording or when there are no
        // bits.
        canSave.addSource(timelineData) { timeline ->
            val state = playbackState.value
            canSave.postValue(state != RECORD_IN_PROGRESS && !timeline.bits.isNullOrEmpty())
        }
        canPlay.addSource(playbackState, StateObserver(3, this))
        // Project loading starts only after every source is attached, so the first loaded state
        // and timeline already update the flags.
        viewModelScope.launch { LoadProjectCoroutine(this@TimelineEditorViewModel)() }
        viewModelScope.launch { settingsStorage.recent = projectId }
    }

    /**
     * The bit covers the whole media from offset 0 for media.duration, and its position copies the
     * crop rectangle's edges with a fifth value of 0.0; a full-frame RectF(0, 0, 1, 1) gives
     * Position(0.0, 0.0, 1.0, 1.0, 0.0).
     */
    suspend fun addVideo(media: Media, croppingRegion: RectF): Bit {
        val bit =
            Bit(
                CoroutineUtils.generateId(),
                media.id,
                mediaStartOffset = 0L,
                length = media.duration,
                position =
                Position(
                    croppingRegion.left.toDouble(),
                    croppingRegion.top.toDouble(),
                    croppingRegion.right.toDouble(),
                    croppingRegion.bottom.toDouble(),
                    0.0
                )
            )
        recorder?.let {
            // The bit and its media are added in one command through the controller's editor
            // service, against its bits and media live data.
            it.editorService.execute(
                AddBitAndMediaCommand(it.bitsLiveData, it.mediaLiveData, bit, media)
            )
        }
        return bit
    }

    suspend fun jumpCutBit(bit: Bit) {
        recorder?.jumpCutBit(bit)
    }

    fun onMediaImported(media: Media, croppingRegion: RectF) {
        viewModelScope.launch { addVideo(media, croppingRegion) }
    }

    fun updateOrientation(orientation: Int) {
        val viewPort = viewport.value
        // Assigned with value rather than postValue, so this must be called on the main thread.
        needRotateToRecord.value =
            when (orientation) {
                // Portrait is checked against a horizontal viewport kind, and any other value
                // against a vertical one. With no viewport the result is null, not false.
                Configuration.ORIENTATION_PORTRAIT -> viewPort?.kind?.isHorizontal()
                else -> viewPort?.kind?.isVertical()
            }
    }

    fun onVideoSaved(path: String, cameraFacing: CameraFacing, jumpCut: Boolean) {
        // Set synchronously before the coroutine starts and cleared at its end with postValue,
        // including when the import fails or returns no Success.
        recordingActive.value = true
        viewModelScope.launch {
            val file = File(path)
            val uri = Uri.fromFile(file)
            if (uri != null) {
                val result =
                    mediaManager.importMedia(
                        uri,
                        file.name,
                        MediaType.VIDEO,
                        cameraFacing
                    )
                if (result is MediaResult.Success) {
                    val bit =
                        withContext(Dispatchers.Main) {
                            addVideo(
                                result.media,
                                RectF(0.0f, 0.0f, 1.0f, 1.0f)
                            )
                        }
                    if (jumpCut) {
                        // The jump cut runs on the Default dispatcher and only after the bit has
                        // been added.
                        withContext(Dispatchers.Default) { jumpCutBit(bit) }
                    }
                }
            }
            recordingActive.postValue(false)
        }
    }

    /**
     * Moving the position while ready to record switches to playback ready; every other state is
     * kept, so seeking during playback or recording changes only the position.
     */
    override fun setPlaybackPosition(position: Long) {
        playbackPosition = position
        when (playbackState.value) {
            RECORD_READY -> {
                playbackState.value = PLAYBACK_READY
            }

            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled at this point, so the cleanup is launched in
        // GlobalScope to let it finish after the view model is gone.
        GlobalScope.launch { recorder?.removeUnusedMedia() }
    }

    // Shared playback-state observer; [observer] selects which flag is updated.
    private class StateObserver(
        val observer: Int,
        val owner: TimelineEditorViewModel
    ) : Observer<PlaybackState> {
        /**
         * Selector values map to flags: 0 recordReady, 1 playbackReady, 2 canSave, 3 canPlay; any
         * other value updates nothing.
         */
        override fun onChanged(state: PlaybackState) {
            when (observer) {
                0 -> owner.recordReady.postValue(state == RECORD_READY || state == RECORD_IN_PROGRESS)
                1 ->
                    owner.playbackReady.postValue(
                        state == PLAYBACK_READY || state == PLAYBACK_IN_PROGRESS
                    )

                2 -> {
                    owner.canSave.postValue(
                        state != RECORD_IN_PROGRESS && !owner.timelineData.value?.bits.isNullOrEmpty()
                    )
                }

                // Playing is allowed only from the two ready states, never while playback or
                // recording is in progress.
                3 -> owner.canPlay.postValue(state == PLAYBACK_READY || state == RECORD_READY)
            }
        }
    }
}
