package app.coupon.component

/** The coupon module's component (UiHelper.kt's couponComponent). */
interface CouponComponent
