package com.torlanix.databinding

import android.view.View
import android.widget.ImageView
import com.torlanix.R

/** The views of add_to_cart_image: the cart icon that flies to the bottom bar. */
class AddToCartImageBinding(val root: View) {
    val shoppingCartIcon: ImageView = root.findViewById(R.id.shopping_cart_icon)

    companion object {
        @JvmStatic
        fun bind(view: View) = AddToCartImageBinding(view)
    }
}
