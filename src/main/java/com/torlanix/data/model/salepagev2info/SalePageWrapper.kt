package com.torlanix.data.model.salepagev2info

import app.announcement.base.config.AppConfig
import app.core.base.config.SoldOutActionType
import app.core.salepage.status.SalePageStatus
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoShopCyteRo
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageMajor
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePageQuery.SalePageGiftList
import java.math.BigDecimal

/**
 * A sale page as the pages that sell it read it. Built from a sale page (step 1's and step 2's main
 * info in salePageOwnerInfo, and its real-time part), it reads its values from that page; what the
 * page does not carry reads as empty, zero or false.
 */
open class SalePageWrapper(
    val salePageId: Int = 0,
    val title: String? = null,
    val price: BigDecimal = BigDecimal.ZERO,
    /** The GetSalePageV2Info envelope read (the product card's repository, the product page), and its real-time part. */
    val salePageInfo: SalePageV2Info = SalePageV2Info(),
    val realTimeData: SalePageRealTimeData = SalePageRealTimeData.EMPTY
) {

    private val main: Android_salePageQuery.MainInfo? get() = salePageInfo.data?.salePageOwnerInfo?.mainInfo
    private val extra: Android_salePage_extraQuery.MainInfo? get() = salePageInfo.data?.salePageOwnerInfo?.extraMainInfo

    @JvmOverloads
    constructor(info: SalePageV2Info, realTime: SalePageRealTimeData = SalePageRealTimeData.EMPTY) : this(
        info.data?.salePageOwnerInfo?.mainInfo?.salePageId?.toInt() ?: 0,
        info.data?.salePageOwnerInfo?.mainInfo?.title,
        info.data?.salePageOwnerInfo?.mainInfo?.price?.toBigDecimal() ?: BigDecimal.ZERO,
        info, realTime
    ) {
        val main = main ?: return
        shopId = AppConfig.AppSession.getShopId()
        shopCategoryId = main.shopCategoryId ?: 0
        suggestPrice = main.suggestPrice?.toBigDecimal() ?: price
        // Each property name is an option level; its options are the values the SKUs give it.
        val skus = main.majorList.orEmpty().filterNotNull().flatMap { it.skuList.orEmpty().filterNotNull() }
        val properties = skus.flatMap { it.propertyList.orEmpty().filterNotNull() }
        majorList = properties.mapNotNull { it.name }.distinct().map { level ->
            SalePageMajor(level, properties.filter { it.name == level }.mapNotNull { it.value }.distinct().map { SalePageMajor.Option(it) })
        }
        skuPropertySetList = skus.map { sku ->
            SKUPropertySet(
                sku.saleProductSKUId?.toInt() ?: 0,
                sku.propertyList.orEmpty().filterNotNull().mapNotNull { it.value }.joinToString(":"),
                sku.price?.toBigDecimal() ?: price, suggestPrice, sku.sellingQty ?: 0, sku.sellingQty ?: 0
            )
        }
        pointsPayPairs = main.pointsPayPairsList.orEmpty().filterNotNull()
            .map { PointsPayPairs(it.pairsPoints ?: 0, it.pairsPrice?.toBigDecimal() ?: BigDecimal.ZERO) }
        if (AppConfig.backInStockFeature.isProductBackInStockAlertOpen) {
            soldOutActionType = SoldOutActionType.BACK_IN_STOCK_ALERT.value
        }
    }

    // What the SKU panel reads (ProductSKUView, i/a/productsku); the sale page fills them.
    var shopId: Int = 0
    var shopCategoryId: Int = 0
    var suggestPrice: BigDecimal = BigDecimal.ZERO
    var majorList: List<SalePageMajor> = emptyList()
    @get:JvmName("getSKUPropertySetList")
    var skuPropertySetList: List<SKUPropertySet> = emptyList()
    var pointsPayPairs: List<PointsPayPairs> = emptyList()
    var isShowStockQty: Boolean = false
    /** What a sold-out page offers (a SoldOutActionType value): the back-in-stock alert when the shop has it. */
    var soldOutActionType: String = ""

    fun isPointsPayProduct(): Boolean = pointsPayPairs.isNotEmpty()

    fun hasSKU(): Boolean = majorList.isNotEmpty()

    // What the product page reads (AbsDataDroidProductActivity, ProductPageActivity).
    val shopCategoryText: String? get() = main?.shopCategoryText
    /** A SalePageStatus name; a page without one is on sale. */
    val statusDef: String get() = main?.statusDef ?: SalePageStatus.Normal.name
    val shortDescription: String get() = ""
    val subDescript: String get() = ""
    val imageList: List<SalePageImage> get() = main?.imageList.orEmpty().filterNotNull().map { SalePageImage(it) }
    val mainImageList: List<SalePageImage> get() = imageList
    val gifts: List<SalePageGiftList> get() = main?.salePageGiftList.orEmpty().filterNotNull()
    val promotions: List<Promotion> get() = extra?.promotionList.orEmpty().filterNotNull().map { Promotion(it) }
    val freeShippingTag: String? = salePageInfo.data?.salePageOwnerInfo?.extraMainInfo?.freeShippingTypeTag?.title
    val isAPPOnlyPromotion: Boolean get() = false
    val isHiddenSalePage: Boolean get() = false
    val isShareToBuy: Boolean get() = false
    val serviceTye: String? get() = null

    fun getIsPurchaseExtra(): Boolean = false

    fun getCanOverseaShipping(): Boolean = false

    /** The CyteRos (e-coupons) the page offers, as one group; none gives an empty list. */
    fun getECoupons(): List<CyteRoShopCyteRo> {
        val cyteRos = extra?.cyteRoList.orEmpty().filterNotNull()
        if (cyteRos.isEmpty()) return emptyList()
        return listOf(CyteRoShopCyteRo().apply {
            cyteRos.forEach { CyteRoList.add(CyteRoDetail(it.id ?: 0, it.title, TorlanixDate(0), TorlanixDate(0), true)) }
        })
    }

    companion object {
        /** No sale page: what the card's repository gives for a failed or refused fetch. */
        @JvmField val EMPTY = SalePageWrapper()
    }
}
