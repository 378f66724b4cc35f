package app.cart.addtocart

import androidx.recyclerview.widget.DiffUtil
import app.bff.model.salepage.ProductCardItem

/**
 * Items are the same sale page when their ids match; contents are the same when the cards are equal.
 */
class SalePageDiffCallback : DiffUtil.ItemCallback<ProductCardItem>() {

    override fun areContentsTheSame(oldItem: ProductCardItem, newItem: ProductCardItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ProductCardItem, newItem: ProductCardItem): Boolean {
        return oldItem.salePageId == newItem.salePageId
    }
}
