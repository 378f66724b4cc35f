package app.api.coroutines

/**
 * Thin suspending pass-through; arguments reach webApiClient in the same order.
 */
suspend fun getActivityDetail(shopId: Int, couponSid: Int) = ApiClientCoroutines.webApiClient.getActivityDetail(shopId, couponSid)
