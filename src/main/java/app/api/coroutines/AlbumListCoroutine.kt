package app.api.coroutines

/**
 * Series ids are passed on in order: group three, then group two.
 */
suspend fun getAlbumList(shopId: Int, groupThreeSeriesSid: Int, groupTwoSeriesSid: Int) = ApiClientCoroutines.webApiClient.getAlbumList(shopId, groupThreeSeriesSid, groupTwoSeriesSid)
