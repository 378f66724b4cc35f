package app.api.coroutines

/**
 * Suspending wrapper; the result and any exception come straight from webApiClient.
 */
suspend fun deleteTraceItem(memberSid: Int, mId: Int) = ApiClientCoroutines.webApiClient.deleteTraceItem(memberSid, mId)
