package app.export

import app.common.event.Event

suspend fun ExportVideoViewModel.CancelClickCoroutine() {
    videoExportManager.cancelExport()
    // Observers are signalled only after cancellation has been requested.
    exportEvent.postValue(Event(Unit))
}
