/*
 * Data item with a sale page id, an average star level and a total review count.
 */
package app.product.model

import app.salepage.ui.ItemModel

internal data class ProductReviewPreviewHeaderModel(
        val salePageId: Int,
        val averageStarLevel: Double,
        val totalReviewQty: Int) : ItemModel
