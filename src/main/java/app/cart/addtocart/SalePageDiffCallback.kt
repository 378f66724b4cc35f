package app.cart.addtocart

import androidx.recyclerview.widget.DiffUtil

/**
 * Content is compared by sale page id, identity by reference.
 */
class SalePageDiffCallback : DiffUtil.ItemCallback<ProductCardItem>() {

    override fun areContentsTheSame(oldItem: ProductCardItem, newItem: ProductCardItem): Boolean {
        return oldItem.salePageId == newItem.salePageId
    }

    override fun areItemsTheSame(oldItem: ProductCardItem, newItem: ProductCardItem): Boolean {
        return oldItem === newItem
    }
}
