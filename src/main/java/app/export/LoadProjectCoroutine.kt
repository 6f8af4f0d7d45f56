/*
 * Finds a project by id and, if one is found, launches its export in viewModelScope on the IO
 * dispatcher without awaiting it; a missing project does nothing.
 */
package app.export

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ExportViewModel.LoadProjectCoroutine(projectId:String) {
    val project = projectRepository.findById(projectId)
    project?.run {
        this@LoadProjectCoroutine.viewModelScope.launch(Dispatchers.IO) {
            this@LoadProjectCoroutine.StartExportCoroutine(this@run)
        }
    }
}
