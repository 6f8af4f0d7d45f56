package app.timeline.editor

import app.command.bit.AddBitCopyCommand

class CloneBitCoroutine(private val viewModel: TimelineEditorViewModel) {
    suspend operator fun invoke() {
        // Does nothing without a recorder. Throws if no bit is selected.
        viewModel.recorder?.apply {
            editorService.execute(
                AddBitCopyCommand(
                    bitsLiveData,
                    viewModel.currentBit!!
                )
            )
        }
        // Clears the processing flag the clone button raised; this runs on Dispatchers.IO.
        viewModel.recordingActive.postValue(false)
    }
}
