package app.api.coroutines

/**
 * Delegates directly to webApiClient; no caching or error handling happens here.
 */
suspend fun getAlbumDetail(shopId: Int) = ApiClientCoroutines.webApiClient.getAlbumDetail(shopId)

// info module detail (InfoModuleDetailRepo): the album's detail by its id
suspend fun AlbumDetailCoroutine(albumId: Int) = getAlbumDetail(albumId)
