package app.product.model

import app.cart.addtocart.ProductCardItem
import app.salepage.ui.ItemModel

/**
 * Data class, so equality compares salePage, categoryId and position together.
 */
internal data class ProductAwooModel(val salePage: ProductCardItem, val categoryId: Int, val position: Int) : ItemModel
