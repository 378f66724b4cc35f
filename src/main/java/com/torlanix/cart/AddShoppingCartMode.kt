package com.torlanix.cart

import com.torlanix.ui.AddShoppingCartButton

/** The add-to-cart mode of the product page opened from the cart. */
class AddShoppingCartMode : AddShoppingCartButton.Mode
