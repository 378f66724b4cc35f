package app.api.coroutines

/**
 * Argument order matters: group two series id precedes group one series id.
 */
suspend fun getArticleList(shopId: Int, groupTwoSeriesSid: Int, groupOneSeriesSid: Int) = ApiClientCoroutines.webApiClient.getArticleList(shopId, groupTwoSeriesSid, groupOneSeriesSid)

// info lists (ListRepo): the article list from a start index, at most maxCount entries
suspend fun ArticleListCoroutine(shopId: Int, startIndex: Int, maxCount: Int) = getArticleList(shopId, startIndex, maxCount)
