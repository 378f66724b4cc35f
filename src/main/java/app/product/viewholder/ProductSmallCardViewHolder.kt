/*
 * Binds a ProductAwooModel to a small product card with a product-card add-to-cart mode and the
 * related-product tracking string, then sets up the card with its sale page.
 */
package app.product.viewholder

import android.view.View
import app.announcement.AnalyticsStrings
import app.cart.mode.ProductCardAddToCartMode
import app.common.recycler.BaseViewHolder
import app.product.model.ProductAwooModel
import com.torlanix.category.ui.SmallProductCardComponentView

internal class ProductSmallCardViewHolder constructor(itemView: View) : BaseViewHolder(itemView) {
    /**
     * The item view must itself be a SmallProductCardComponentView, or the cast throws when the
     * holder is built.
     */
    private val cardView = itemView as SmallProductCardComponentView
    override fun bind(item: Any, position: Int) {
        item as ProductAwooModel
        cardView.setAddShoppingCartMode(ProductCardAddToCartMode())

        val tracking = itemView.context.getString(AnalyticsStrings.ga_data_category_favorite_productpage_relate_product)
        cardView.setTracking(tracking)

        cardView.setup(item.salePage)
    }
}
