/*
 * Looks up the view model's project and, when one is found, registers an activity-result launcher
 * on the fragment that picks media for that project's viewport, then launches it at once.
 */
package app.media.importer

import androidx.fragment.app.Fragment
import app.media.picker.PickMediaAction
import app.media.picker.ResultCallback
import app.media.picker.ResultParser

class ImportProjectCoroutine(
    private val owner: CropViewModel,
    private val fragment: Fragment
) {
    suspend operator fun invoke() {
        // A missing project ends the call with nothing registered or launched.
        val project = owner.projectRepository.findById(owner.projectId) ?: return
        val providers = owner.mediaProvider
        val viewport = project.viewport
        fragment.registerForActivityResult(ResultParser(), ResultCallback<Any?>(PickMediaAction(
            providers,
            ImportResultHandler(owner, viewport),
            viewport
        )))
            .launch(Unit, null)
    }
}
