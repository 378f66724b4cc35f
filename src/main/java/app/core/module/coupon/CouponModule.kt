package app.core.module.coupon

import android.content.Context
import app.data.coupon.model.CouponData
import app.shop.AppComponent
import modules.Module

/**
 * The coupons: which one a first-download dialog offers, and whether its group was offered
 * before.
 */
interface CouponModule : Module {
    fun findCouponForDownload(coupons: List<CouponData>?): CouponData?

    fun canShowFirstDownload(shopId: Int, groupId: Long): Boolean
}

class AppCouponModule : CouponModule {
    private val prefs
        get() = AppComponent.context.getSharedPreferences("com.torlanix.coupon.firstdownload", Context.MODE_PRIVATE)

    override fun findCouponForDownload(coupons: List<CouponData>?): CouponData? =
        coupons?.firstOrNull { it.typeDef == "FirstDownload" }

    /** Each group is offered once; offering it records it. */
    override fun canShowFirstDownload(shopId: Int, groupId: Long): Boolean {
        val key = "$shopId.$groupId"
        if (prefs.getBoolean(key, false)) return false
        prefs.edit().putBoolean(key, true).apply()
        return true
    }
}
