package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.ui.ProductBottomButton

/**
 * The product page's foot: one of its two stubs is inflated, the page's bottom button
 * (productBottomButton) or, in cart mode, the add-to-cart button (addShoppingCartBtn).
 */
class ProductPageBottomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField
    var productBottomButton: ProductBottomButton? = null

    @JvmField
    var addShoppingCartBtn: ShoppingCartAddShoppingCartBtn? = null

    private var isShared = false
    private var isHiddenSalePage = false

    /** Shared to Facebook: share-to-buy then buys. */
    fun setIsShared(shared: Boolean) {
        isShared = shared
        updateShared()
    }

    /** A hidden sale page has no share, so share-to-buy buys at once. */
    fun setIsHiddenSalePage(hidden: Boolean) {
        isHiddenSalePage = hidden
        updateShared()
    }

    private fun updateShared() {
        productBottomButton?.isShared = isShared || isHiddenSalePage
    }
}
