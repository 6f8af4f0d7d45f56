/*
 * Keeps the view model's project in step with the repository's flow for one id. The first non-null
 * emission also publishes the viewport and the timeline data, and marks playback ready when bits
 * exist. Later emissions only replace the project reference. Null emissions are skipped.
 */
package app.cover.editor

import androidx.lifecycle.viewModelScope
import app.timeline.editor.PlaybackState
import app.timeline.editor.TimelineViewModel
import com.fenvivo.models.Project
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal fun CoverEditorViewModel.loadProject(
    projectId: String
) = viewModelScope.launch {
    projectRepository.flowById(projectId)
        .collect { maybeProject: Project? ->
            if (maybeProject == null) {
                return@collect
            }
            // A null project marks the first load, so viewport and timeline are set once and not
            // refreshed on updates.
            if (project == null) {
                // init
                project = maybeProject

                viewport.postValue(maybeProject.viewport)
                timelineData.postValue(
                    TimelineViewModel.TimelineData(
                        maybeProject.media,
                        maybeProject.bits
                    )
                )
                if (maybeProject.bits.isNotEmpty()) {
                    // Assigned directly because viewModelScope runs on the main dispatcher.
                    playbackState.value = PlaybackState.PLAYBACK_READY
                }

            } else {
                // update
                project = maybeProject
            }
        }
}
