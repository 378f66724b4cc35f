package app.core.backinstock.service

import app.salepage.ui.SalePageRepository
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The member's back-in-stock subscriptions of a sale page, for coroutine callers. */
class BackInStockRepository {
    suspend fun getBackInStock(memberCode: String, salePageId: String): List<Android_getBackInStockQuery.SkuList?> =
        withContext(Dispatchers.IO) { SalePageRepository().fetchBackInStockSkus(memberCode, salePageId).blockingFirst() }
}
