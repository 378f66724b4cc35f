/*
 * Suspending wrapper that requests one page of videos from the web API by offset, limit and sort
 * order.
 */
package app.api.coroutines

class VideoListCoroutine(
        private val offset: Int,
        private val limit: Int,
        private val sortOrder: Int
) {
    suspend fun execute() = ApiClientCoroutines.webApiClient.getVideoList(offset, limit, sortOrder)
}
