/*
 * List item carrying the sale page id whose reviews the footer opens.
 */
package app.product.model

import app.salepage.ui.ItemModel

internal class ProductReviewFooterModel(val salePageId: Int) : ItemModel
