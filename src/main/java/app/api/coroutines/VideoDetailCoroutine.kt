/*
 * Suspending wrapper that fetches one video's detail by id from the web API.
 */
package app.api.coroutines

class VideoDetailCoroutine(
        private val videoId: Int
) {
    suspend fun execute() = ApiClientCoroutines.webApiClient.getVideoDetail(videoId)
}
