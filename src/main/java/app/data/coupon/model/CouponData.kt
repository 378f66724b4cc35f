package app.data.coupon.model

/**
 * A coupon of the shop: its id (which the dialog reports), shop, group and type.
 */
class CouponData(
    @JvmField val id: Long,
    @JvmField val shopId: Int,
    @JvmField val groupId: Long,
    @JvmField val typeDef: String
)
