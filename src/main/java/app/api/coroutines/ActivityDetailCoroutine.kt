package app.api.coroutines

/**
 * Thin suspending pass-through: the activity's id, then the shop's, as webApiClient takes them.
 */
suspend fun getActivityDetail(activityId: Int, shopId: Int) = ApiClientCoroutines.webApiClient.getActivityDetail(activityId, shopId)
