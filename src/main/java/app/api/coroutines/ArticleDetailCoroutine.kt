package app.api.coroutines

/**
 * Must be called from a coroutine; exceptions from webApiClient propagate unchanged.
 */
suspend fun getArticleDetail(articleSid: Int) = ApiClientCoroutines.webApiClient.getArticleDetail(articleSid)
