package app.core.repository

import app.core.producttype.ProductType
import app.salepage.ui.SalePageRepository
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The member's cart as the product page adds to it, and the member's back-in-stock alerts. */
class MemberCartRepository : ProductType {
    override fun gaCategory(): String = "ProductPage"

    override fun gaAction(): String = "AddToCart"

    companion object {
        /** The SKUs of the sale page the member asked to be told of when they are back in stock. */
        @JvmStatic
        fun getRestockAlerts(memberCode: String, salePageId: String): Flowable<List<Android_getBackInStockQuery.SkuList>> =
            SalePageRepository().fetchBackInStockSkus(memberCode, salePageId).observeOn(AndroidSchedulers.mainThread())
    }
}
