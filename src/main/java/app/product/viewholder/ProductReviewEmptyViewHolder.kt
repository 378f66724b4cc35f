/*
 * Holder for the empty review row whose bind only casts the item to ProductEmptyModel, so any
 * other type throws.
 */
package app.product.viewholder

import android.view.View
import app.common.recycler.BaseViewHolder
import app.product.model.ProductEmptyModel

internal class ProductReviewEmptyViewHolder constructor(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(item: Any, position: Int) {
        item as ProductEmptyModel
    }
}
