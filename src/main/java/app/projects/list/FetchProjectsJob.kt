/*
 * Posts every repository project to the view model's list.
 */
package app.projects.list

import com.fenvivo.models.Project
import app.util.UiUtils

class FetchProjectsJob(
    private val viewModel: ProjectListViewModel
) {

    operator suspend fun invoke() {
        // Sorting descending on a boolean puts current projects first, and the stable sort keeps
        // the others in repository order.
        viewModel.mutableProjects.postValue(viewModel.projectRepository.listProjects().sortedWith(
            compareByDescending<Project> { UiUtils.isCurrentProject(it) }
        ))
    }

}
