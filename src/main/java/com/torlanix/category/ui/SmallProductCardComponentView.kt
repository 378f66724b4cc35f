package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.bff.model.salepage.ProductCardItem
import app.cart.mode.CardAddToCartMode

/** A grid product card as a view (the product page's related products): the grid mode's card inside. */
class SmallProductCardComponentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val card = SmallListProductCardComponentView(this).also { addView(it.root) }
    private var addShoppingCartMode: CardAddToCartMode? = null
    private var tracking: String? = null

    fun setAddShoppingCartMode(mode: CardAddToCartMode) {
        addShoppingCartMode = mode
    }

    fun setTracking(tracking: String) {
        this.tracking = tracking
    }

    fun setup(item: ProductCardItem) = card.bind(item)
}
