package app.preview

// Sends the next pending request, if any, to the actor
class CheckQueueCoroutine(private val generator: PreviewGeneratorImpl) {
    /**
     * Takes the head, which is the highest priority after the actor's sort.
     */
    suspend fun run() {
        if (generator.pendingQueue.isNotEmpty()) generator.queueActor.value.send(generator.pendingQueue.removeAt(0))
    }
}
