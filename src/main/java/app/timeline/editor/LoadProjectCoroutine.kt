/*
 * Collects the project flow for projectId and keeps the view model in step with each emission. The
 * first non-null project builds a VideoProjectController and wires its LiveData into timelineData,
 * canRecord and canPause. Later emissions only replace the project and media on that controller. A
 * null emission drops the recorder, so the next non-null project builds a new one.
 */
package app.timeline.editor

import app.editor.project.VideoProjectController
import app.timeline.editor.TimelineViewModel.TimelineData
import kotlinx.coroutines.flow.collect

class LoadProjectCoroutine(private val viewModel: TimelineEditorViewModel) {
    suspend operator fun invoke() {
        viewModel.projectRepository.flowById(viewModel.projectId).collect {
            if (it != null) viewModel.apply {
                if (recorder == null) {
                    viewport.value = it.viewport
                    recorder = VideoProjectController(it).apply {
                        timelineData.addSource(bitsLiveData) {
                            // mediaLiveData must already hold a value when bits emit, or the !!
                            // throws.
                            timelineData.value = TimelineData(mediaLiveData.value!!, it)
                            canSave.value = it.isNotEmpty()
                            if (it.isEmpty()) playbackState.value = PlaybackState.RECORD_READY
                        }
                        canRecord.addSource(loadingLiveData) {
                            canRecord.value = it
                        }
                        canPause.addSource(errorLiveData) {
                            canPause.value = it
                        }
                    }
                    if (it.bits.isNotEmpty()) playbackState.postValue(PlaybackState.PLAYBACK_READY)
                } else {
                    recorder?.apply {
                        project = it
                        mediaLiveData.value = ArrayList(it.media)
                    }
                }
            } else {
                viewModel.recorder = null
            }
        }
    }
}
