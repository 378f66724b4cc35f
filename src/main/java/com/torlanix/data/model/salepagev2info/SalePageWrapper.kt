package com.torlanix.data.model.salepagev2info

import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageMajor
import com.torlanix.data.model.salepage.SalePageRealTimeData
import java.math.BigDecimal

/** A sale page as the pages that sell it read it: id, title and price. */
open class SalePageWrapper(
    val salePageId: Int = 0,
    val title: String? = null,
    val price: BigDecimal = BigDecimal.ZERO
) {
    /** The GetSalePageV2Info envelope read (the product card's repository), and its real-time part. */
    var salePageInfo: SalePageV2Info = SalePageV2Info()
        private set
    var realTimeData: SalePageRealTimeData = SalePageRealTimeData.EMPTY
        private set

    @JvmOverloads
    constructor(info: SalePageV2Info, realTime: SalePageRealTimeData = SalePageRealTimeData.EMPTY) : this(
        info.data?.salePageOwnerInfo?.mainInfo?.salePageId?.toInt() ?: 0,
        info.data?.salePageOwnerInfo?.mainInfo?.title,
        info.data?.salePageOwnerInfo?.mainInfo?.price?.toBigDecimal() ?: BigDecimal.ZERO
    ) {
        salePageInfo = info
        realTimeData = realTime
    }

    // What the SKU panel reads (ProductSKUView, i/a/productsku); the sale-page query fills them.
    var shopId: Int = 0
    var shopCategoryId: Int = 0
    var suggestPrice: BigDecimal = BigDecimal.ZERO
    var majorList: List<SalePageMajor> = emptyList()
    @get:JvmName("getSKUPropertySetList")
    var skuPropertySetList: List<SKUPropertySet> = emptyList()
    var pointsPayPairs: List<PointsPayPairs> = emptyList()
    var isShowStockQty: Boolean = false
    var soldOutActionType: String = ""

    fun isPointsPayProduct(): Boolean = pointsPayPairs.isNotEmpty()

    fun hasSKU(): Boolean = majorList.isNotEmpty()

    companion object {
        /** No sale page: what the card's repository gives for a failed or refused fetch. */
        @JvmField val EMPTY = SalePageWrapper()
    }
}
