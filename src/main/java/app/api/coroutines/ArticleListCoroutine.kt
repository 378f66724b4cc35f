package app.api.coroutines

/**
 * Argument order matters: group two series id precedes group one series id.
 */
suspend fun getArticleList(shopId: Int, groupTwoSeriesSid: Int, groupOneSeriesSid: Int) = ApiClientCoroutines.webApiClient.getArticleList(shopId, groupTwoSeriesSid, groupOneSeriesSid)
