/*
 * Cancels the export through the manager, then posts a one-off exportEvent.
 */
package app.export

import app.common.event.Event

suspend fun ExportViewModel.CancelClickCoroutine() {
    videoExportManager.cancel()
    exportEvent.postValue(Event(Unit))
}
