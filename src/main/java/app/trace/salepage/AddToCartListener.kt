package app.trace.salepage

import com.torlanix.ui.AddShoppingCartButton

/** A wish-list row's cart button: tells the row's listener that the cart was tapped. */
class AddToCartListener(
    private val listener: TraceSalePageViewHolder
) : AddShoppingCartButton.OnAddShoppingCartListener {

    override fun onAddShoppingCart() {
        listener.listener.onCartClick()
    }
}
