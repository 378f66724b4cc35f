package app.salepage.ui

import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import io.reactivex.Flowable

/** Where the product page gets its sale page, staff board and Nununi data, and the member's back-in-stock SKUs. */
interface SalePageDataSource {
    fun fetchSalePage(shopId: Int, salePageId: String): Flowable<SalePageDataHolder>

    fun fetchStaffBoardAndNununi(shopId: Int, salePageId: String, isEnableStaffBoardItem: Boolean, isEnableNununi: Boolean): Flowable<SalePageExtraInfoDataHolder>

    fun fetchBackInStockSkus(memberCode: String, salePageId: String): Flowable<List<Android_getBackInStockQuery.SkuList>>
}
