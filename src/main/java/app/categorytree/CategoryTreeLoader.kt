/*
 * Fetches the session shop's category list and replaces the holder's categories. Errors other than
 * cancellation are swallowed, and they are logged only when logErrors is set.
 */
package app.categorytree

import app.api.coroutines.ApiClientCoroutines
import app.announcement.base.config.AppConfig.AppSession
import common.log.ErrorLogger
import java.util.concurrent.CancellationException

internal class CategoryTreeLoader(
    private val logErrors: Boolean,
    private val helper: CategoryHolder
) {

    suspend fun load() {
        try {
            val shopId = AppSession.getShopId()
            val response = ApiClientCoroutines.cdnClient.getShopCategoryList(shopId)
            // A missing body yields an empty list, so the holder ends up empty.
            val categories = response.body()?.List ?: arrayListOf()
            helper.categories = categories
        } catch (error: Throwable) {
            // Rethrown so that coroutine cancellation still propagates.
            if (error is CancellationException) throw error
            if (logErrors) {
                ErrorLogger.logException(error)
            }
            // other errors are not passed on
        }
    }
}
