/*
 * Fetches one trace sale page insert item from the web API and passes it into a producer channel,
 * closing the channel with an error on HTTP failure.
 */
package app.api.coroutines

import kotlinx.coroutines.channels.ProducerScope

class TraceSalePageInsertCoroutine(private val pageId: String, private val traceId: String) {
    suspend fun execute(producerScope: ProducerScope<String?>) {
        ApiClientCoroutines.webApiClient.getTraceSalePageInsertItem(pageId, traceId).apply {
            if (!isSuccessful) {
                // The HTTP status message becomes the close cause, so collectors receive the
                // failure as an exception.
                producerScope.close(Throwable(message()))
            } else {
                // A missing body leaves the channel open
                body()?.let {
                    // send suspends until it is delivered; closing right after ends the stream
                    // after exactly one item.
                    producerScope.send(it)
                    producerScope.close()
                }
            }
        }
    }
}
