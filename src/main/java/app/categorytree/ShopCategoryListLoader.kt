/*
 * Replaces the holder's categories with the session shop's category list, and throws
 * ApiErrorException carrying the response message when the response is unsuccessful.
 */
package app.categorytree

import app.api.coroutines.ApiClientCoroutines
import app.announcement.base.config.AppConfig.AppSession
import app.ui.helper.UiHelper
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException

internal class ShopCategoryListLoader(
    private val helper: CategoryHolder
) {
    suspend fun load() {
        val shopId = AppSession.getShopId()
        val response = ApiClientCoroutines.cdnClient.getShopCategoryList(shopId)
        if (!response.isSuccessful) {
            throw ApiErrorException(response.message())
        }
        // 清掉舊的 List，再塞入最新的分類樹資料
        helper.categories.clear()
        helper.categories = UiHelper.getBody(response).List
    }
}
