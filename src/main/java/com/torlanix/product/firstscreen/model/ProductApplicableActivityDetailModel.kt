package com.torlanix.product.firstscreen.model

import app.AppContextHolder
import app.cytero.dialog.CyteRoUtils
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.graphql.api.salePage.Android_salePageQuery

/**
 * One activity the first screen lists for a sale page: a gift, a coupon it can take, or a running
 * promotion (isPointsPay: listed on a points-pay page, where only promotion-engine ones are).
 */
class ProductApplicableActivityDetailModel private constructor(
    val type: Type,
    val title: String,
    val promotion: Promotion? = null,
    val isPointsPay: Boolean = false
) {
    enum class Type { Gift, Coupon, Promotion }

    constructor(gift: Android_salePageQuery.SalePageGiftList) : this(Type.Gift, gift.title.orEmpty())

    /** A coupon, titled as the app names it (CyteRoUtils.getDetailTitle). */
    constructor(coupon: CyteRoDetail) : this(Type.Coupon, CyteRoUtils.getDetailTitle(AppContextHolder.appContext, coupon))

    constructor(promotion: Promotion, isPointsPay: Boolean) : this(Type.Promotion, promotion.title.orEmpty(), promotion, isPointsPay)
}
