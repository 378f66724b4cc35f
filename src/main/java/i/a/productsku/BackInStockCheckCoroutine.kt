package i.a.productsku

import shop.kit.core.ext.logException as logError
import app.base.id.IdManager
import app.core.backinstock.service.BackInStockRepository
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import java.util.concurrent.CancellationException

public class BackInStockCheckCoroutine(private val logErrors: Boolean,
                                       private val productSkuView: ProductSKUView,
                                       private val backInStockApi: BackInStockRepository,
                                       private val idManager: IdManager,
                                       private val skuId: String) {

    /**
     * Adds every non-null id returned for this member and SKU to backInStockSkuIds, then refreshes
     * the view. Any failure is caught here and logged only when logErrors is set; cancellation
     * is then rethrown. On failure updateBackInStockView is skipped.
     */
    public suspend fun check() {
        runCatching {
            val skuArray: List<Android_getBackInStockQuery.SkuList?> = backInStockApi.getBackInStock(idManager.memberCode, skuId)

            skuArray.forEach { skuList: Android_getBackInStockQuery.SkuList? ->
                skuList?.id?.let { id ->
                    productSkuView.backInStockSkuIds.add(id)
                }
            }

            productSkuView.updateBackInStockView()
        }.onFailure { error ->
            if (logErrors) {
                error.logError()
            }
            if (error is CancellationException) throw error
        }
    }
}
