package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.math.BigDecimal

/**
 * The cart's loyalty-point footer. onDataChanged hears whether points are used, the points and
 * the price they take off.
 */
class LoyaltyPointFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var onDataChanged: ((Boolean, BigDecimal, BigDecimal) -> Unit)? = null
}
