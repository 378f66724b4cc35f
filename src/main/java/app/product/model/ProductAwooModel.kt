/*
 * Data item pairing a product card with a category id and a position.
 */
package app.product.model

import app.bff.model.salepage.ProductCardItem
import app.salepage.ui.ItemModel

internal data class ProductAwooModel(val salePage: ProductCardItem, val categoryId: Int, val position: Int) : ItemModel
