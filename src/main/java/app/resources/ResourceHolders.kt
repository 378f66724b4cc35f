/*
 * Exposes colour and layout resource ids as static fields, each holding its R entry's Int
 * unchanged.
 */
package app.resources

import com.torlanix.R

// UiHelper.kt's colours and layouts.

object ColorRes {
    /**
     * Holds the normal and pressed add-to-cart colours, then the disabled and default colours.
     */
    @JvmField val btn_item_addtocart = R.color.btn_item_addtocart
    @JvmField val btn_item_addtocart_pressed = R.color.btn_item_addtocart_pressed
    @JvmField val btn_common_disabled = R.color.btn_common_disabled
    @JvmField val ui_default = R.color.ui_default
}

/**
 * Layouts for the coupon dialog and the icon text view.
 */
object LayoutRes {
    @JvmField val coupon_dialog = R.layout.coupon_dialog
    @JvmField val icon_default_textview = R.layout.icon_default_textview
}
