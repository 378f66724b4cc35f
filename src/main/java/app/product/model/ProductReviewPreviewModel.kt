/*
 * One review row: the review, whether it is the last row, and a mutable expanded flag.
 */
package app.product.model

import app.salepage.ui.ItemModel
import com.torlanix.product.data.SalePageReview

internal data class ProductReviewPreviewModel(val review: SalePageReview, val isLast: Boolean, var isExpanded: Boolean) : ItemModel
