package app.api.coroutines

/**
 * Must be called from a coroutine; exceptions from webApiClient propagate unchanged.
 */
suspend fun getArticleDetail(articleSid: Int) = ApiClientCoroutines.webApiClient.getArticleDetail(articleSid)

// info module detail (InfoModuleDetailRepo): the article's detail by its id
suspend fun ArticleDetailCoroutine(articleId: Int) = getArticleDetail(articleId)
