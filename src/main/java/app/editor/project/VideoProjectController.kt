/*
 * Keeps LiveData copies of a project's bits, widgets and media, which editing commands change, and
 * writes them back to the project before saving it. Jump cuts run through the injected command
 * processor, so they enter its undo/redo history. saveProject must run before live-data edits
 * reach the project lists that removeUnusedMedia scans.
 */
package app.editor.project

import androidx.lifecycle.MutableLiveData
import app.command.CommandProcessor
import app.command.bit.JumpCutBit
import app.media.result.MediaManager
import app.media.store.MediaRepository
import app.media.store.ProjectRepository
import app.vad.VadExtractor
import com.fenvivo.models.Bit
import com.fenvivo.models.Media
import com.fenvivo.models.Project
import com.fenvivo.models.Widget
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VideoProjectController(var project: Project) : KoinComponent {
    val editorService: CommandProcessor by inject()
    val mediaFetcher: MediaRepository by inject()
    val projectRepository: ProjectRepository by inject()
    val timelineState: VadExtractor by inject()
    val mediaSyncService: MediaManager by inject()

    /**
     * Each list starts as a new copy of the project's list, so live-data edits leave the project
     * untouched until saveProject copies them back.
     */
    val widgetsLiveData = MutableLiveData(emptyList<Widget>() + project.widgets)

    val bitsLiveData = MutableLiveData(emptyList<Bit>() + project.bits)

    val mediaLiveData = MutableLiveData(emptyList<Media>() + project.media)

    /**
     * Both fields pass through the command processor's undo and redo availability unchanged.
     */
    val loadingLiveData = editorService.canUndo

    val errorLiveData = editorService.canRedo

    suspend fun jumpCutBit(bit: Bit) {
        editorService.execute(
            JumpCutBit(
                bitsLiveData,
                bit,
                mediaFetcher.findById(bit.mediaRef)!!,
                timelineState
            )
        )
    }

    suspend fun saveProject() {
        // The project's lists are cleared and refilled in place, and a null live-data value
        // empties the matching list.
        project.bits.clear()
        project.bits.addAll(bitsLiveData.value ?: emptyList())
        project.widgets.clear()
        project.widgets.addAll(widgetsLiveData.value ?: emptyList())
        project.media.clear()
        project.media.addAll(mediaLiveData.value ?: emptyList())
        projectRepository.saveProject(project)
    }

    // Drops media that is neither the cover nor referenced by any bit or widget.
    suspend fun removeUnusedMedia() {
        val usedMedia = project.media.filter {
            it.id != project.coverMediaRef
                    && project.bits.find { b -> b.mediaRef == it.id } == null
                    && project.widgets.find { b -> b.mediaRef == it.id } == null
        }
        // Items are removed by id, and the project is saved before deleteMedia runs.
        project.media.removeAll { mediaItem -> usedMedia.find { it.id == mediaItem.id } != null }
        projectRepository.saveProject(project)
        mediaSyncService.deleteMedia(usedMedia)
    }
}
