package app.core.product

import app.core.salepage.status.SalePageStatus
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.product.ProductPageActivity
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Takes the member's back-in-stock SKUs of the page (MemberCartRepository.getRestockAlerts) into
 * the product page, whose bottom button then shows whether the alert is on.
 */
class AddToCartObserver(private val activity: ProductPageActivity) : DisposableSubscriber<List<Android_getBackInStockQuery.SkuList>>() {
    override fun onNext(skus: List<Android_getBackInStockQuery.SkuList>) {
        activity.restockSkuIds = skus.mapNotNull { it.id }
        activity.salePage?.let { activity.handleStatus(SalePageStatus.valueOf(it.statusDef)) }
    }

    override fun onError(t: Throwable) {
        activity.restockSkuIds = null
    }

    override fun onComplete() = Unit
}
