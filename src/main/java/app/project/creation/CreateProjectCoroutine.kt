/*
 * Builds a new project with a generated id, a numbered default title, the current time and the
 * given viewport. It saves the project through the list view model's repository, then posts it to
 * the live data.
 */
package app.project.creation

import app.projects.list.ProjectListViewModel
import app.timeline.coroutines.CoroutineUtils
import com.fenvivo.models.Project
import com.fenvivo.models.Viewport
import java.util.Calendar
import androidx.lifecycle.MutableLiveData

class CreateProjectCoroutine(
    private val owner: MutableLiveData<Project>,
    private val repository: ProjectListViewModel,
    private val viewport: Viewport
) {
    suspend operator fun invoke() {
        // The title number is the saved count plus one: with four saved projects the title is
        // VlogTitle#5.
        val project = Project(
            CoroutineUtils.generateId(),
            StringBuilder("VlogTitle#").append(repository.projectRepository.getTotalSize() + 1L)
                .toString(),
            null,
            Calendar.getInstance().time.time,
            0L,
            0L,
            viewport,
            false
        )
        repository.projectRepository.saveProject(project)
        // postValue hands the value to the main thread, so this works when the coroutine runs on a
        // background dispatcher.
        owner.postValue(project)
    }

}
