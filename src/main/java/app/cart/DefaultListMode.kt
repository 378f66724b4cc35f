package app.cart

import com.torlanix.ui.AddShoppingCartButton

/** The add-to-cart mode of a plain product list. */
class DefaultListMode : AddShoppingCartButton.Mode
