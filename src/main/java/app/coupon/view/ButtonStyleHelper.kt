package app.coupon.view

/** A coupon button's look: its text colours, its alpha, and whether its icon takes the reversed colour. */
interface ButtonStyleHelper {
    fun applyStyle(textPressedColor: Int, textNormalColor: Int, alpha: Int, isApplyReversedColorToIcon: Boolean)
}
