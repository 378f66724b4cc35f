package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The add-to-cart button of a product card: it knows its sale page and the mode of the list it
 * sits in, and tells its listener when it is tapped.
 */
class AddShoppingCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    /** How the list that holds the button adds to the cart. */
    interface Mode

    fun interface OnAddShoppingCartListener {
        fun onAddShoppingCart()
    }

    var salePageId: Int? = null
        private set
    var mode: Mode? = null
        private set

    fun setSalePageId(id: Int?) {
        salePageId = id
    }

    fun setSalePageWrapper(salePage: com.torlanix.data.model.salepagev2info.SalePageWrapper) {
        salePageId = salePage.salePageId
    }

    fun setMode(mode: Mode) {
        this.mode = mode
    }

    fun setonAddShoppingCartListener(listener: OnAddShoppingCartListener) {
        setOnClickListener { listener.onAddShoppingCart() }
    }
}
