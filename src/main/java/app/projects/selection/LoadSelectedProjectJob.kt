/*
 * Decides the splash screen's next state. After a fixed 2000 ms wait, it posts Idle when no
 * projects exist, or otherwise OpenProject with a project id.
 */
package app.projects.selection

import kotlinx.coroutines.delay
import androidx.lifecycle.MutableLiveData

class LoadSelectedProjectJob(
    private val liveData: MutableLiveData<SplashState>,
    private val state: SplashViewModel
) {

    operator suspend fun invoke() {
        val projectExists = state.projectsRepository.hasProjects()

        // The existence check runs before this delay, so projects added or removed during the wait
        // do not change which branch is taken.
        delay(2000)
        if (!projectExists) {
            liveData.postValue(SplashState.Idle.INSTANCE)
        } else {
            val projectIds = state.projectsRepository.listProjects()
            // open the stored project if it is still in the list, else the first one
            liveData.postValue(
                SplashState.OpenProject(
                    when {
                        state.settingsStorage.selectedProjectId != null && projectIds.find { it.id == state.settingsStorage.selectedProjectId } != null -> state.settingsStorage.selectedProjectId!!
                        else -> projectIds[0].id
                    }
                )
            )
        }
    }

}
