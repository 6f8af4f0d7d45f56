/*
 * Replaces one project in the posted list with its fresh repository copy, leaving the other
 * entries and their order unchanged.
 */
package app.projects.list

class UpdateProjectJob(
    private val viewModel: ProjectListViewModel,
    private val projectId: String
) {

    operator suspend fun invoke() {
        viewModel.projectRepository.findById(projectId)?.let { updatedProject ->
            viewModel.mutableProjects.value?.map {
                if (it.id == projectId) updatedProject else it
            }?.let {
                viewModel.mutableProjects.postValue(it)
            }
        }
    }

}
