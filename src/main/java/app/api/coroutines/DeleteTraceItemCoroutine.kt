/*
 * Suspending pass-through to webApiClient's deleteTraceItem, taking the sale page id and then the
 * shop id.
 */
package app.api.coroutines

suspend fun deleteTraceItem(salePageId: Int, shopId: Int) = ApiClientCoroutines.webApiClient.deleteTraceItem(salePageId, shopId)
