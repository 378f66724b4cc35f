package app.api.coroutines

/**
 * Series ids are passed on in order: group three, then group two.
 */
suspend fun getAlbumList(shopId: Int, groupThreeSeriesSid: Int, groupTwoSeriesSid: Int) = ApiClientCoroutines.webApiClient.getAlbumList(shopId, groupThreeSeriesSid, groupTwoSeriesSid)

// info lists (ListRepo): the album list from a start index, at most maxCount entries
suspend fun AlbumListCoroutine(shopId: Int, startIndex: Int, maxCount: Int) = getAlbumList(shopId, startIndex, maxCount)
