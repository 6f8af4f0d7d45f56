/*
 * Deletes a project by id, launching its media deletion in the caller's scope when the project is
 * found.
 */
package app.projects.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteProjectJob(
    private val viewModel: ProjectListViewModel,
    private val projectId: String
) {

    operator suspend fun invoke(scope: CoroutineScope) {
        // the project's media is handled in a separate coroutine
        viewModel.projectRepository.findById(projectId)?.let {
            scope.launch {
                viewModel.mediaManager.deleteMedia(it.media)
            }
        }
        // Runs whether or not the project was found, without waiting for the launched media
        // deletion.
        viewModel.projectRepository.deleteById(projectId)
    }

}
