/*
 * An RxJava function that turns a coupon-list GraphQL response into CouponData.
 */
package app.announcement.cytero.dialog

import app.data.coupon.model.CouponData
import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.CouponListQuery
import io.reactivex.functions.Function

/**
 * The coupons of the shop's list.
 */
object CouponListMapper : Function<Response<CouponListQuery.Data>, List<CouponData>> {
    /**
     * Null data or feed gives an empty list; items or ids that are null are dropped, missing shop
     * and group ids become 0.
     */
    override fun apply(response: Response<CouponListQuery.Data>): List<CouponData> =
        response.data?.couponList?.feed.orEmpty().mapNotNull { item ->
            item?.id?.let { CouponData(it, item.shopId ?: 0, item.groupId ?: 0L, item.typeDef.orEmpty()) }
        }
}
