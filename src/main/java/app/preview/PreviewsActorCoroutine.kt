/*
 * Runs the preview actor's loop: each received request is rendered, cached and reported, then the
 * next waiting request is sorted to the front and sent.
 */
package app.preview

import app.preview.PreviewGeneratorImpl.CreatePreviewMessage
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * Body of the actor that processes every preview request one by one
 */
class PreviewsActorCoroutine(private val generator: PreviewGeneratorImpl) {
    suspend fun run(stream: ReceiveChannel<CreatePreviewMessage>) {
        for (createPreviewMessage in stream) {
            val bitmap = generator.createPreview(
                createPreviewMessage.media,
                createPreviewMessage.bitTime,
                createPreviewMessage.width,
                createPreviewMessage.height,
                createPreviewMessage.position
            )

            // A null render skips both the key removal and the callback.
            bitmap?.let { bmp ->
                generator.bitmapCache.put(createPreviewMessage.key, bmp)
                generator.pendingKeys.remove(createPreviewMessage.key)
                createPreviewMessage.bitmapCreatedCallback(createPreviewMessage.timelineTime)
            }

            // The send runs in a launched coroutine because sending from inside this loop would
            // wait on this same loop to receive; sorting first puts visible requests next.
            if (generator.pendingQueue.isNotEmpty()) {
                generator.pendingQueue.sortWith(generator.queueComparator)
                generator.scope.launch { CheckQueueCoroutine(generator).run() }
            }
        }
    }
}
