/*
 * Returns the raw CDN shop introduction for one fixed shop id, without unwrapping.
 */
package app.api.coroutines

class ShopIntroductionFetcher(private val shopId: Int) {
    suspend fun fetch() = ApiClientCoroutines.cdnClient.getShopIntroduction(shopId)
}
